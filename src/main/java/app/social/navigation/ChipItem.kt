/*
 * Bundles a chip's integer icon, its label and its click action.
 */
package app.social.navigation

data class ChipItem(
    val icon: Int, val label: String, val onClick: () -> Unit
)
