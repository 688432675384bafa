/*
 * Holds an icon resource id, a label and a click handler for one share target.
 */
package app.social.ui4

data class ShareOption(
    val icon: Int,
    val label: String,
    val onClick: () -> Unit
)
