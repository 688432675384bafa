/*
 * Holds the fixed composable lambdas of the post detail list and screen. Each is created once in
 * this singleton, so the same instance reaches LazyListScope.item or items and the snackbar host
 * on every composition. The list items are a centered spinner, an empty-comments notice, skeleton
 * rows and a bottom spacer. The rest render a snackbar and an OK label.
 */
package app.ui.postdetail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Static content for the detail screen: list items, snackbar and the OK button label.
internal object DetailPostLambda {

    /**
     * Shown as a list item while Paging's append state is Loading.
     */
    val loadingItem: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = accentColor,
            )
        }
    }

    /**
     * Shown when refresh is NotLoading and the paged list holds zero comments.
     */
    val emptyCommentsItem: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxWidth().padding(24.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = "No comments yet. Be the first to comment.",
                color = mutedTextColor,
                fontSize = 12.sp,
            )
        }
    }

    /**
     * One skeleton row per placeholder index while the first page of comments loads.
     */
    val placeholderItem: @Composable LazyItemScope.(Int) -> Unit = {
        DetailCommentSkeletonItem()
    }

    val bottomSpacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(8.dp))
    }

    /**
     * Renders only the message text of the snackbar data; any action label in its visuals is not
     * drawn.
     */
    val snackbar: @Composable (SnackbarData) -> Unit = { data ->
        Snackbar(
            containerColor = borderColor,
            contentColor = secondaryTextColor,
        ) {
            Text(text = data.visuals.message)
        }
    }

    /**
     * Takes RowScope as its receiver, the shape Material3 button content uses.
     */
    val okLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = "OK",
            color = accentColor,
            fontSize = 14.sp,
        )
    }
}
