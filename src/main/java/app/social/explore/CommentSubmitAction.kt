/*
 * Handles a submit tap in one of two ways, chosen by `mode`, and `contentState` must hold a value
 * of the matching type. Mode 0 reads the comment text from it, shows an optimistic `Comment`
 * through `pendingComment`, then launches `SuspendTasks` in the view model scope. Any other mode
 * treats the state as a Boolean flag and resets it. It then applies `ReelUpdate(0)` to the reel
 * and launches `RepostTask` with the reposts count read before that update.
 */
package app.social.explore

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.reel.actions.CommentPosting
import app.reel.actions.ReelUpdate
import app.reel.actions.ReelsViewModel
import app.social.tasks.RepostTask
import app.social.ui.SuspendTasks
import com.syterex.deshichain.SocialPostDetailScreen.domain.model.Comment
import com.syterex.deshichain.SocialPostDetailScreen.domain.model.PostDetailAuthor
import kotlinx.coroutines.launch

/**
 * Mode 0: submits the comment text held in [contentState].
 * Any other mode: closes the dialog flag held in [contentState] and reposts the reel.
 */
class CommentSubmitAction(
    private val viewModel: ReelsViewModel,
    private val postId: String,
    private val contentState: MutableState<*>,
    private val mode: Int
) : () -> Unit {
    /**
     * The unchecked cast in the repost branch works only when a non-zero mode is paired with a
     * `MutableState<Boolean>`.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (mode) {
            0 -> {
                // Throws ClassCastException if a mode-0 caller passes a state that does not hold a
                // String.
                val content = contentState.value as String
                val sessionManager = viewModel.sessionManager
                // While a post is already `CommentPosting`, a second tap does nothing.
                // Whitespace-only text such as "  " is not sent either.
                if (viewModel.commentState.value !is CommentPosting && !content.isBlank()) {
                    val prefs = sessionManager.prefs
                    // Missing id and names fall back to "", and a missing profile image stays
                    // null.
                    val author = PostDetailAuthor(
                        prefs.getString("user_id", null) ?: "",
                        sessionManager.displayName() ?: "",
                        prefs.getString("user_name", null) ?: "",
                        prefs.getString("profile_image", null),
                        null,
                        false,
                    )
                    // Optimistic comment shown until the server answers.
                    viewModel.pendingComment.value = Comment(
                        "optimistic",
                        content.trim(),
                        "text",
                        author,
                        postId,
                        System.currentTimeMillis()
                    )
                    // The optimistic comment shows the trimmed text, but this task gets `content`
                    // untrimmed.
                    viewModel.viewModelScope.launch(block = SuspendTasks(viewModel, postId, content, null, 13))
                }
            }
            else -> {
                (contentState as MutableState<Boolean>).value = false
                // If no reel has this id, no update or task runs, but the flag has already been
                // cleared.
                val current = viewModel.reels.value.firstOrNull { it.id == postId }
                if (current != null) {
                    // The count is read before `updateReel`, so the task gets the value from
                    // before the local change.
                    val repostsCount = current.repostsCount
                    viewModel.updateReel(postId, ReelUpdate(0))
                    viewModel.viewModelScope.launch(block = RepostTask(viewModel, postId, repostsCount, null, 2))
                }
            }
        }
    }
}
