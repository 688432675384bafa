/*
 * Shows the profile's tab pages in a horizontal pager whose height matches the enclosing lazy
 * list's viewport. Each page gets its index plus every callback and state holder unchanged. The
 * State objects are passed rather than their values, so the reads happen inside each page.
 */
package app.social.ui3

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.ads.NativeAdCache
import app.profile.content.ProfileContentViewModel
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.UserContentUiState

@Composable
fun LazyItemScope.ProfilePagerItem(
    pagerState: PagerState,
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
    // fillParentMaxHeight is a LazyItemScope member, which is why this is an extension on that
    // scope; it gives each page a bounded height so the page's own vertical scroll can work.
    HorizontalPager(
        state = pagerState,
        modifier = Modifier
            .fillParentMaxHeight()
            .fillMaxWidth()
    ) { page ->
        ProfilePagerPageContent(page, uiStateHolder, userId, onItemClick, onLikeClick, onShareClick, onPageAction, onContentAction, actions, isLoading, postsState, reelsState, taggedState, savedState, query)
    }
}
