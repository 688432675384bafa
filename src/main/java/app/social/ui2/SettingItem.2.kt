package app.social.ui2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Value holder for one settings row; every field must be supplied.
 */
data class SettingItem(
    val icon: ImageVector,
    val iconBg: Color,
    val title: String,
    val subtitle: String
)
