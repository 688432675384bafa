/*
 * Draws the Material 3 pull-to-refresh indicator at the top center of the enclosing Box, with its
 * colors chosen by kind. It is an extension on BoxScope, so it can only be invoked inside a Box
 * content lambda; state and isRefreshing pass straight through to PullToRefreshDefaults.Indicator.
 */
package app.social.ui4

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.social.ui5.colorChipBackground as ButtonBackgroundColor
import app.social.ui5.colorTextSecondary as MutedTextColor

class PullToRefreshIndicatorContent(
    val state: PullToRefreshState,
    val isRefreshing: Boolean,
    val kind: Int
) {
    @Composable
    operator fun BoxScope.invoke() {
        val modifier = Modifier.align(Alignment.TopCenter)
        // Kind 0 uses ColorBrand and AccentColor; every other value, negatives included, uses the
        // chip background and secondary text colors.
        when (kind) {
            0 -> {
                PullToRefreshDefaults.Indicator(
                    state = state,
                    isRefreshing = isRefreshing,
                    modifier = modifier,
                    containerColor = ColorBrand,
                    color = AccentColor
                )
            }
            else -> {
                PullToRefreshDefaults.Indicator(
                    state = state,
                    isRefreshing = isRefreshing,
                    modifier = modifier,
                    containerColor = ButtonBackgroundColor,
                    color = MutedTextColor
                )
            }
        }
    }
}
