/*
 * Draws the pull-to-refresh indicator at the top center of a Box, but only when showIndicator is
 * set. Its refreshing state comes from refreshingState, and the caller invokes it with the
 * surrounding BoxScope.
 */
package app.social.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class ReelRefreshIndicatorContent(
    val showIndicator: Boolean,
    val pullToRefreshState: PullToRefreshState,
    val refreshingState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: BoxScope) {
        if (showIndicator) {
            // Reading refreshingState.value here means a change to it redraws the indicator. align
            // is only available inside BoxScope, which is why the modifier is built with
            // with(scope).
            PullToRefreshDefaults.Indicator(
                state = pullToRefreshState,
                isRefreshing = refreshingState.value,
                modifier = with(scope) { Modifier.align(Alignment.TopCenter) },
                containerColor = overlayColor,
                color = linkColor
            )
        }
    }
}
