package app.social.ui2

/**
 * Equality compares title, subtitle and items by content.
 */
data class SettingSection(
    val title: String,
    val subtitle: String,
    val items: List<SettingItem>
)
