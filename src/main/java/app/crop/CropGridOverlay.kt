/*
 * Draws a full-size overlay box for the crop area; all of its drawing comes from
 * SwitchingFunction(26), invoked with the box's DrawScope behind any content.
 */
package app.crop

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.syterex.deshichain.SocialReels.data.local.SwitchingFunction

internal val GridColor: Color = Color(0xFF768B8FL)
internal val FrameColor: Color = Color(0xFFECF3F5L)
internal val StrokeWidth: Dp = 2.dp

@Composable
internal fun CropGridOverlay(modifier: Modifier = Modifier, visible: Boolean = true) {
    // fillMaxSize makes the overlay match whatever bounds the caller's modifier allows, and
    // drawBehind reruns on each draw pass.
    Box(
        modifier = modifier
            .fillMaxSize()
            .drawBehind { SwitchingFunction(26).invoke(this) }
    )
}
