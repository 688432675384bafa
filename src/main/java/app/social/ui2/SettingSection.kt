package app.social.ui2

/**
 * Filtering builds new instances holding only the matched items. Equality compares title,
 * subtitle and items by content.
 */
data class SettingSection(val title: String, val subtitle: String, val items: List<SettingItem>)
