/*
 * Draws the Material 3 pull-to-refresh indicator inside a Box, with pullState carrying the drag
 * progress. It reads refreshing.value during composition, so the spinner follows that state as it
 * changes. Kinds 0 and 1 use the SocialExploreComponents colours, and any other kind uses the
 * surfaceColor and accentColor from postdetail.
 */
package app.social.explore

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import postdetail.accentColor
import postdetail.surfaceColor

// Pull-to-refresh indicator at the top of the refresh box; [kind] picks the screen and its colours.
class PullRefreshIndicatorContent(
    val pullState: PullToRefreshState,
    val refreshing: MutableState<Boolean>,
    val kind: Int,
) : @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(scope: BoxScope) {
        // Modifier.align exists only in BoxScope, so with(scope) is needed to pin each indicator
        // to the top centre of the refresh box.
        when (kind) {
            // Kinds 0 and 1 produce identical indicators; only the else branch differs, and only
            // in where its colours come from.
            0 -> PullToRefreshDefaults.Indicator(state = pullState, isRefreshing = refreshing.value, modifier = with(scope) { Modifier.align(Alignment.TopCenter) }, containerColor = SocialExploreComponents.surfaceColor, color = SocialExploreComponents.accentColor)
            1 -> PullToRefreshDefaults.Indicator(state = pullState, isRefreshing = refreshing.value, modifier = with(scope) { Modifier.align(Alignment.TopCenter) }, containerColor = SocialExploreComponents.surfaceColor, color = SocialExploreComponents.accentColor)
            else -> PullToRefreshDefaults.Indicator(state = pullState, isRefreshing = refreshing.value, modifier = with(scope) { Modifier.align(Alignment.TopCenter) }, containerColor = surfaceColor, color = accentColor)
        }
    }
}
