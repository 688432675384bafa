/*
 * Builds the lazy-list content for a paged comment list: placeholder rows during the first load, a
 * pending comment held in State above the loaded comments, a spinner while further pages load, and
 * a "No comments" message when nothing is available.
 */
package app.social.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color.Companion.LightGray
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import com.syterex.deshichain.SocialPostDetailScreen.domain.model.Comment

/**
 * Returns a LazyListScope builder instead of emitting items directly, and each run of it rereads
 * the load states and the pending comment.
 */
fun commentListContent(
    items: LazyPagingItems<Comment>,
    optimisticComment: State<Comment?>
): LazyListScope.() -> Unit = {

    val isRefresh = items.loadState.refresh is LoadState.Loading

    // shimmer only if really empty and no optimistic comment
    if (isRefresh && items.itemCount == 0 && optimisticComment.value == null) {
        // Five skeleton rows appear only when refresh is loading, no items are loaded and no
        // pending comment exists.
        items(5) {
            reelCommentSkeletonRow()
        }
    }

    // optimistic comment
    optimisticComment.value?.let { comment ->
        item(key = "optimistic") {
            // The fixed key "optimistic" keeps this row's identity stable, and it always sits
            // above the paged comments.
            reelCommentRow(comment)
            HorizontalDivider(color = LightGray.copy(alpha = 0.6f))
        }
    }

    // actual comments
    items(
        count = items.itemCount,
        key = items.itemKey { it.id }
    ) { index ->
        items[index]?.let {
            // A slot that is not loaded yet returns null and renders nothing.
            reelCommentRow(it)
            HorizontalDivider(color = LightGray.copy(alpha = 0.6f))
        }
    }

    if (items.loadState.append is LoadState.Loading) {
        // The spinner appears only while an append load is running.
        item { CircularProgressIndicator(color = linkColor) }
    }


    // empty state
    if (!isRefresh &&
        items.itemCount == 0 &&
        optimisticComment.value == null
    ) {
        // Any refresh state other than Loading, including an error, leads here when there are no
        // items and no pending comment.
        item {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier.fillMaxWidth().padding(top = 40.dp)
            ) {
                Text(
                    "No comments",
                    fontWeight = FontWeight.W500,
                    fontSize = 18.sp
                )
            }
        }
    }
}
