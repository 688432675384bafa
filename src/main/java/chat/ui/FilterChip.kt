/*
 * Holds a filter label together with its count, stored as text.
 */
package chat.ui

data class FilterChip(
    val label: String,
    val count: String,
)
