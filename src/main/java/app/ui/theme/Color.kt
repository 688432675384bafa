package app.ui.theme

import androidx.compose.ui.graphics.Color

// Colours of the app's dark palette shared by sheets and buttons.

val PrimaryTextColor = Color(0xFFECF3F5)
val SecondaryTextColor = Color(0xFF596A6D)

/** Fill of an enabled call-to-action pill. */
val ButtonActiveColor = Color(0xFF8CC630)
val ButtonBorderColor = Color(0xFF2E383A)

/** Label on an enabled call-to-action pill: the screen background, dark on the green fill. */
val ButtonTextColor = Color(0xFF0B0F10)
