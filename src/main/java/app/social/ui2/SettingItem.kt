package app.social.ui2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Value holder for one settings row; every field must be supplied.
 * The title also picks which callback handles a tap, and an empty subtitle is not drawn.
 */
data class SettingItem(
    val icon: ImageVector,
    val iconBackground: Color,
    val title: String,
    val subtitle: String
)
