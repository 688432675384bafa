/*
 * Holds ready-made composable lambdas for a reel sheet. Two of them draw a small rounded bar
 * directly, and three call reelSheetHandle(). Each lambda is created once, when the object is
 * first used, and is reused after that.
 */
package app.social.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

object ReelComposableSingletons {
    /**
     * Padding comes before width and height, so the bar itself is 48 by 4 dp and the whole layout
     * is 16 dp tall. The 99 percent corner rounds both ends into a near pill.
     */
    val lambda1: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .padding(top = 8.dp, bottom = 4.dp)
                .width(48.dp)
                .height(4.dp)
                .clip(RoundedCornerShape(percent = 99))
                .background(trackColor)
        )
    }

    /**
     * Draws exactly the same bar as lambda1, with the same size, padding, shape and color.
     */
    val lambda2: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .padding(top = 8.dp, bottom = 4.dp)
                .width(48.dp)
                .height(4.dp)
                .clip(RoundedCornerShape(percent = 99))
                .background(trackColor)
        )
    }

    /**
     * lambda3, lambda4 and lambda5 differ only as objects; each draws whatever reelSheetHandle()
     * draws.
     */
    val lambda3: @Composable () -> Unit = {
        reelSheetHandle()
    }

    val lambda4: @Composable () -> Unit = {
        reelSheetHandle()
    }

    val lambda5: @Composable () -> Unit = {
        reelSheetHandle()
    }

}
