/*
 * Renders one pager page as a vertically scrolling column. It reads the current value of each
 * State and hands these snapshots, with the page index, callbacks and view model, to
 * profileTabContent, then ends with a fixed gap.
 */
package app.social.ui3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ads.NativeAdCache
import app.profile.content.ProfileContentViewModel
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.UserContentUiState

@Composable
fun PagerScope.ProfilePagerPageContent(
    page: Int,
    uiStateHolder: NativeAdCache,
    userId: String,
    onItemClick: Function1<Any?, Unit>,
    onLikeClick: Function1<Any?, Unit>,
    onShareClick: Function1<Any?, Unit>,
    onPageAction: Function3<Any?, Any?, Any?, Unit>,
    onContentAction: Function4<Any?, Any?, Any?, Any?, Unit>,
    actions: ProfileContentViewModel,
    isLoading: State<Boolean>,
    postsState: State<UserContentUiState>,
    reelsState: State<UserContentUiState>,
    taggedState: State<UserContentUiState>,
    savedState: State<UserContentUiState>,
    query: State<String>
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        // Because every State is read here, this page recomposes when any of loading, posts,
        // reels, tagged, saved or the query changes, whatever the page index is.
        profileTabContent(page, uiStateHolder, isLoading.value, postsState.value, reelsState.value, taggedState.value, savedState.value, userId, onItemClick, onLikeClick, onShareClick, onPageAction, onContentAction, actions, query.value)
        // The 120dp gap lets the scroll range run that far past the last tab content.
        Spacer(modifier = Modifier.height(120.dp))
    }
}
