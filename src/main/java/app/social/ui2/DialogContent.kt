/*
 * Wraps one string as a body that can be passed wherever a (Composer, Int) function is taken.
 * content chooses the layout from variant, and invoke hands the caller's composer and changed
 * flags to content untouched, so data and variant stay fixed once the object is built.
 */
package app.social.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Body that shows one string, called with (composer, changed) like any compiled composable lambda.
 * Variant 2 is the loading dialog's card (spinner and message); any other variant is the contact
 * card's e-mail line.
 */
class DialogContent(val data: String, val variant: Int = 0) : (Composer, Int) -> Unit {

    private val content: @Composable () -> Unit = {
        when (variant) {
            // Variant 2 is a card with 16dp rounded corners and 24dp inner padding, with the
            // spinner and the message 16dp apart and centred on one line.
            2 -> Row(
                modifier = Modifier.clip(RoundedCornerShape(16.dp)).background(dialogContainerColor).padding(24.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                CircularProgressIndicator(modifier = Modifier.size(24.dp), color = focusedBorderColor)
                Text(data, color = digitColor, fontSize = 14.sp)
            }
            else -> Text(data, color = digitColor, fontSize = 14.sp)
        }
    }

    /**
     * A composable lambda with no parameters is run as a (Composer, Int) function, which is what
     * makes the cast through Any hold.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        (content as Any as (Composer, Int) -> Unit)(composer, changed)
    }
}
