package vallalio.ui

import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle

/** Text without the font's extra top and bottom padding, so a line is only its lineHeight tall. */
fun compactTextStyle(): TextStyle = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
