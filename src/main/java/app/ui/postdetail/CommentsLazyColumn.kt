/*
 * Builds the post detail comment list as a function over LazyListScope, so an instance can be
 * passed straight as LazyColumn content. Each call emits items in a fixed order: the post header,
 * skeleton rows, the pinned optimistic comment, the paged comments, an append spinner, an empty
 * notice and a bottom spacer. Paging load states and the optimistic comment State decide which of
 * the conditional items appear.
 */
package app.ui.postdetail

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import com.syterex.deshichain.SocialPostDetailScreen.domain.model.Comment
import social.postdetail.PostDetailSuccess
import social.postdetail.PostDetailViewModel
import app.profile.social.PostTransform
import app.auth.ui.postDetailItemContent

internal class CommentsLazyColumn(
    private val optimisticComment: State<Comment?>,
    private val pagingItems: LazyPagingItems<Comment>,
    private val onLike: (String, String) -> Unit,
    private val onReport: (String, String, String, Int) -> Unit,
    private val uiState: PostDetailSuccess,
    private val viewModel: PostDetailViewModel,
    private val showActions: Boolean,
) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        p1.item(content = postDetailItemContent(uiState, showActions, onLike, viewModel, onReport))

        // Skeletons appear only on a first load with nothing else to show. For example, refresh
        // Loading, itemCount 0 and no optimistic comment give five placeholder rows, indices 0 to
        // 4.
        if (pagingItems.loadState.refresh is LoadState.Loading &&
            pagingItems.itemCount == 0 &&
            optimisticComment.value == null
        ) {
            p1.items(count = 5, itemContent = DetailPostLambda.placeholderItem)
        }

        optimisticComment.value?.let { optComment ->
            p1.item(key = "optimistic") {
                DetailCommentItem(optComment.author.profileImage, optComment.author.name, optComment.author.isVerified, optComment.content)
            }
        }

        // Indexing pagingItems rather than peeking lets Paging fetch further pages as rows are
        // drawn. A slot whose comment matches the optimistic id still exists but draws nothing.
        p1.items(
            count = pagingItems.itemCount,
            key = pagingItems.itemKey { comment -> PostTransform(3)(comment) as String },
        ) { index ->
            // The optimistic copy is pinned above, so its paged twin is not drawn again.
            pagingItems[index]?.takeIf { it.id != optimisticComment.value?.id }?.let { comment ->
                DetailCommentItem(comment.author.profileImage, comment.author.name, comment.author.isVerified, comment.content)
            }
        }

        if (pagingItems.loadState.append is LoadState.Loading) {
            p1.item(content = DetailPostLambda.loadingItem)
        }

        if (pagingItems.loadState.refresh is LoadState.NotLoading &&
            pagingItems.itemCount == 0
        ) {
            p1.item(content = DetailPostLambda.emptyCommentsItem)
        }

        p1.item(content = DetailPostLambda.bottomSpacerItem)
    }

}
