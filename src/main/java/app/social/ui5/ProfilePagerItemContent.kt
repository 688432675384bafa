/*
 * Shows a profile's tabbed content as a horizontal pager placed inside a lazy list item. The pager
 * is sized to the list's viewport height and full width, so it fills one screen of the list. Each
 * page is drawn by the page-content lambda that ProfilePagerContent returns. That call receives
 * the content model, the four tab states, every callback, userId and selectedTab, in the same
 * order they arrive here.
 */
package app.social.ui5

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.UserContentUiState
import profile.ProfileContentModel

/**
 * Must be called from a lazy list item, because the LazyItemScope receiver is what provides
 * fillParentMaxHeight. selectedTab stays a State and is passed on unread.
 */
@Composable
fun LazyItemScope.ProfilePagerItemContent(
    pagerState: PagerState,
    contentModel: ProfileContentModel,
    firstTabState: UserContentUiState,
    secondTabState: UserContentUiState,
    thirdTabState: UserContentUiState,
    fourthTabState: UserContentUiState,
    onPostClick: (Any?) -> Unit,
    onReelClick: (Any?) -> Unit,
    onTaggedClick: (Any?) -> Unit,
    onItemAction: (Any?, Any?) -> Unit,
    onItemClick: (Any?) -> Unit,
    onItemOptionSelected: (Any?, Any?) -> Unit,
    onItemLongClick: (Any?) -> Unit,
    onItemShare: (Any?) -> Unit,
    onUserClick: (Any?) -> Unit,
    userId: String,
    onItemMenuAction: (Any?, Any?, Any?) -> Unit,
    onFollowClick: () -> Unit,
    onMessageClick: () -> Unit,
    onShareClick: () -> Unit,
    onEditClick: () -> Unit,
    selectedTab: State<Int>
) {
    // ProfilePagerContent runs once each time this item recomposes, not once per page. The lambda
    // it returns is what the pager calls for each page index.
    HorizontalPager(
        state = pagerState,
        modifier = Modifier.fillParentMaxHeight().fillMaxWidth(),
        pageContent = ProfilePagerContent(
            contentModel,
            firstTabState,
            secondTabState,
            thirdTabState,
            fourthTabState,
            onPostClick,
            onReelClick,
            onTaggedClick,
            onItemAction,
            onItemClick,
            onItemOptionSelected,
            onItemLongClick,
            onItemShare,
            onUserClick,
            userId,
            onItemMenuAction,
            onFollowClick,
            onMessageClick,
            onShareClick,
            onEditClick,
            selectedTab
        )
    )
}
