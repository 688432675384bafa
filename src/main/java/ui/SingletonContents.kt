package ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.components.SubtitleColor
import app.social.ui4.ColorBrand
import app.ui.postdetail.borderColor
import com.syterex.deshichain.R

// Bodies of the shared composable singletons whose merged lambda classes (app.navstate.DispatchingLambda,
// androidx.compose.ui.text.f_2) stay out of the build; the Java singleton holders pass these instead.

/**
 * DispatchingLambda kind 3 and f_2 kinds 4 and 25: the one-dp border line (their colours, the post
 * detail border, the profile placeholder and the home brand colour, are all 0xFF202729).
 */
val borderDividerContent: @Composable () -> Unit = {
    HorizontalDivider(thickness = 1.dp, color = borderColor)
}

/** f_2 kind 8: the 24 dp select-image icon. */
val selectImageIconContent: @Composable () -> Unit = {
    Image(painter = painterResource(R.drawable.ic_select_image), contentDescription = null, modifier = Modifier.size(24.dp))
}

/** f_2 kind 9: the 18 dp dismiss icon of the reel upload card. */
val uploadDismissIconContent: @Composable () -> Unit = {
    Icon(imageVector = Icons.Default.Close, contentDescription = "Dismiss", modifier = Modifier.size(18.dp), tint = SubtitleColor)
}

/** f_2 kinds 10 to 12: the 18 dp dismiss icon in white at 60% alpha. */
val lightDismissIconContent: @Composable () -> Unit = {
    Icon(imageVector = Icons.Default.Close, contentDescription = "Dismiss", modifier = Modifier.size(18.dp), tint = Color.White.copy(alpha = 0.6f))
}

/** f_2 kinds 22 to 24 and 26 to 28: the 48 by 4 dp sheet handle bar. */
val handleBarContent: @Composable () -> Unit = {
    Box(
        Modifier.padding(top = 8.dp, bottom = 4.dp).width(48.dp).height(4.dp)
            .clip(RoundedCornerShape(percent = 99)).background(ColorBrand),
    )
}
