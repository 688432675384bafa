package helpers

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import vallalio.ui.formatPercentage

object ModifierHelpers {

    /** Clips to rounded corners of [radius] dp. */
    fun clipRounded(modifier: Modifier, radius: Int): Modifier = modifier.clip(RoundedCornerShape(radius.dp))

    /** A percentage without a needless ".0", followed by [suffix]. */
    fun formatPercent(percentage: Double, suffix: String): String = formatPercentage(percentage) + suffix
}
