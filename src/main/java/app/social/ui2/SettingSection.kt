package app.social.ui2

/**
 * Filtering builds new instances holding only the matched items.
 */
data class SettingSection(val title: String, val subtitle: String, val items: List<SettingItem>)
