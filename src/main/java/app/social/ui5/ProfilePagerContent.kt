/*
 * Wraps a page's worth of tab content states, callbacks and a loading flag into one callable
 * object, which is then invoked with a page index. invoke lays out a vertically scrolling column
 * and hands every stored value, plus that index, to OtherProfileTabContent, which decides what the
 * page shows. The loading flag is held as a State and read only during composition, so changes to
 * it recompose the page. All other values are fixed when the object is constructed.
 */
package app.social.ui5

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ads.NativeAdCache
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.UserContentUiState

/** Content of one page of the other user's profile pager: the tab content in a scrolling column. */
class ProfilePagerContent(
    val userState: NativeAdCache
    ,val postContent : UserContentUiState
    ,val reelContent : UserContentUiState
    ,val mediaContent : UserContentUiState
    ,val savedContent : UserContentUiState
    ,val onRetry: (Any?) -> Unit
    ,val onFollow: (Any?) -> Unit
    ,val onMessage: (Any?) -> Unit
    ,val onRefresh: (Any?, Any?) -> Unit
    ,val onReelClick: (Any?) -> Unit
    ,val onLoadMore: (Any?, Any?) -> Unit
    ,val onBlock: (Any?) -> Unit
    ,val onReport: (Any?) -> Unit
    ,val onShare: (Any?) -> Unit
    ,val userId : String
    ,val onTabSelected: (Any?, Any?, Any?) -> Unit
    ,val onPostLongPress: () -> Unit
    ,val onReelLongPress: () -> Unit
    ,val onSavedClick: () -> Unit
    ,val onMediaClick: () -> Unit
    ,val isLoading: State<Boolean>
) {

    /**
     * Takes the same two values a pager page lambda receives, a PagerScope and a page index. The
     * index is forwarded unchanged, so what each number means is decided by
     * OtherProfileTabContent.
     */
    @Composable
    operator fun invoke(scope: PagerScope, page: Int) {

        // fillMaxSize gives the column the page's bounds, so verticalScroll has a finite viewport.
        // rememberScrollState keeps this page's scroll offset across recompositions.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // isLoading.value is read here, inside composition, so an update to that State
            // recomposes this call. The other arguments are plain values captured at construction
            // and only change if a new instance is built.
            OtherProfileTabContent(

                page = page ,
                userState= userState,
                isLoading =   isLoading.value    ,
                postContent = postContent,
                reelContent = reelContent,
                mediaContent = mediaContent,
                savedContent = savedContent,
                otherUserId =   userId,
                onRetry = onRetry,
                onFollow = onFollow,
                onMessage = onMessage,
                onRefresh = onRefresh,
                onReelClick = onReelClick,
                onLoadMore = onLoadMore,
                onBlock = onBlock,
                onReport = onReport,
                onShare = onShare,
                onTabSelected = onTabSelected,
                onPostLongPress = onPostLongPress,
                onReelLongPress =  onReelLongPress,
                onSavedClick =  onSavedClick,
                onMediaClick =   onMediaClick
            )

            // A fixed 100 dp gap at the end of the scrolling content. It adds to the scrollable
            // height, so the content can always scroll 100 dp past its last item.
            Spacer(Modifier.height(100.dp))
        }
    }
}
