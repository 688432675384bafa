package palette

import androidx.compose.ui.graphics.Color

/** The line colour of the views chart (ChartGridDrawer's default kind). */
val chartLineColor = Color(0xFF8CC630)
