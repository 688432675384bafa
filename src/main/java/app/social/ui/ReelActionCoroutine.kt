/*
 * Suspend helpers for UI effects: one scrolls a pager to the top and refreshes its paging items,
 * one posts a reel comment and updates the view model's sheet state, local count and messages, one
 * scrolls a profile list up and reloads the profile, and one collects a single flow of an array
 * into a shared channel.
 */
package app.social.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.paging.compose.LazyPagingItems

import channels.ResultChannel

import flows.IndexedCollector

import kotlinx.coroutines.flow.Flow

import app.profile.content.ProfileContentViewModel
import app.profile.content.SocialProfileViewModel

import reel.actions.CommentPostFailed
import reel.actions.CommentPosted
import reel.actions.CommentsSheetLoaded
import reel.actions.ReelViewModel

import java.util.concurrent.atomic.AtomicInteger

/**
 * When [targetScreen] is positive, scrolls [pagerState] to the first page if [pager] has items,
 * marks [isPtrRefreshing] and refreshes [pager].
 */
internal suspend fun refreshPagingItems(
    pager: LazyPagingItems<*>,
    pagerState: PagerState,
    isPtrRefreshing: MutableState<Boolean>,
    targetScreen: Int,
) {
    if (targetScreen <= 0) return
    // An empty list skips the scroll and goes straight to the refresh.
    if (pager.itemCount > 0) pagerState.scrollToPage(0)
    @Suppress("UNUSED_EXPRESSION")
    AppColors.hashtagOrUrlPattern
    // The flag is raised before refresh() is called, so observers see it as the reload starts.
    isPtrRefreshing.value = true
    pager.refresh()
}

internal suspend fun postCommentAndNotify(
    vm: ReelViewModel,
    reelId: String,
    commentText: String,
) {
    val repo = vm.repository
    val pendingComment = vm.pendingComment
    val commentsSheetState = vm.commentsSheetState
    val commentEvents = vm.messageEvents
    // The sheet state changes before the network call, so it is already set while the post is
    // pending.
    commentsSheetState.value = CommentsSheetLoaded
    val result = repo.postComment(reelId, commentText.trim())
    // On failure the pending comment is cleared and the count and message are left untouched.
    if (!result.succeeded) {
        pendingComment.value = null
        commentsSheetState.value = CommentPostFailed()
        return
    }
    val comment = result.comment
    // A successful result with no comment keeps whatever pending comment was there before.
    if (comment != null) {
        pendingComment.value = comment
    }
    // The stored count is read and written back plus one, so 4 becomes 5.
    val currentCount = repo.getCommentsCount(reelId)
    repo.setCommentsCountLocal(reelId, currentCount + 1)
    commentsSheetState.value = CommentPosted
    commentEvents.emit("Your comment has been shared")
}

internal suspend fun scrollAndRefreshProfile(
    listState: LazyListState,
    currentPage: Int,
    profileViewModel: SocialProfileViewModel,
    screenViewModel: ProfileContentViewModel,
) {
    if (currentPage <= 0) return
    // animateScrollToItem suspends until the scroll ends, so both reloads start after it.
    listState.animateScrollToItem(0)
    profileViewModel.loadProfile()
    screenViewModel.refreshFollowers()
}

/** Collects the flow at [index] into [target]; the last slot to finish closes [target]. */
internal suspend fun <T> Array<Flow<T>>.collectFlowSlot(
    index: Int,
    remaining: AtomicInteger,
    target: ResultChannel,
) {
    val src = this
    try {
        src[index].collect(IndexedCollector(target, index))
    } finally {
        // The finally block lowers the count even when collection throws or is cancelled, and only
        // the slot that reaches zero closes target; with three flows, the third to finish closes
        // it.
        if (remaining.decrementAndGet() == 0) target.close(null)
    }
}
