/*
 * Runs one of several coroutine effect bodies, picked by kind, against three untyped arguments
 * that each branch casts to the types it needs. Three branches watch a paged comment list and
 * clear a value held by a view model once a matching item is loaded. Another branch shows an
 * optimistic comment and starts its send. The remaining branches focus an OTP field and may start
 * a send, dismiss a snackbar, or clear a reel state. The caller must pass arguments in the order
 * and types the chosen branch casts to, or the cast throws ClassCastException.
 */
package app.social.ui

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.social.comments.CommentsViewModel
import app.social.explore.ReelsViewModelAlt
import app.social.prefs.PrefsManager
import reel.actions.ReelViewModel
import app.social.reels.ReelsViewModel
import app.social.reels.Sending
import app.social.settings.OtpMode
import app.auth.signin.OtpViewModel
import com.syterex.deshichain.SocialPostDetailScreen.domain.model.Comment
import com.syterex.deshichain.SocialPostDetailScreen.domain.model.PostDetailAuthor
import com.syterex.deshichain.SocialSetting.domain.model.SendOtpResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Effect bodies of several screens; kind selects which one runs.
class ReelEffectCoroutine(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val items = first as LazyPagingItems<Comment>
                val pending = (third as State<Comment?>).value
                // The check is skipped while a refresh is loading, so a pending comment is never
                // judged against a list that is about to be replaced.
                if (pending != null && items.loadState.refresh !is LoadState.Loading) {
                    // peek reads loaded items without triggering page loads, and slots that are
                    // not loaded give null and are skipped. A match on either id or content
                    // counts, so a pending comment with a placeholder id such as "optimistic"
                    // still matches once an item with equal text appears.
                    val found = (0 until items.itemCount).any { index ->
                        val comment = items.peek(index)
                        comment != null && (comment.id == pending.id || comment.content == pending.content)
                    }
                    if (found) {
                        (second as ReelViewModel).pendingComment.value = null
                    }
                }
            }
            // Focus is requested on every run. The send starts only when no send is loading, no
            // earlier job is active, and the resend cooldown is zero or below.
            1 -> {
                (first as FocusRequester).requestFocus()
                val otpViewModel = second as OtpViewModel
                val mode = third as OtpMode
                if (otpViewModel.sendOtpState.value !is SendOtpResult.Loading) {
                    val job = otpViewModel.job
                    if ((job == null || !job.isActive) && otpViewModel.resendCooldown.value <= 0) {
                        // The job runs in the view model's scope, so it is not tied to the effect
                        // scope passed in here.
                        otpViewModel.viewModelScope.launch(block = LaunchedBlock(otpViewModel, mode, 16))
                    }
                }
            }
            // Uses the same matching as kind 0, but a match clears CommentsViewModel's
            // pendingComment.
            2 -> {
                val items = first as LazyPagingItems<Comment>
                val pending = (third as State<Comment?>).value
                if (pending != null && items.loadState.refresh !is LoadState.Loading) {
                    val found = (0 until items.itemCount).any { index ->
                        val comment = items.peek(index)
                        comment != null && (comment.id == pending.id || comment.content == pending.content)
                    }
                    if (found) {
                        (second as CommentsViewModel).pendingComment.value = null
                    }
                }
            }
            3 -> {
                // If either flag is true, any snackbar now showing is dismissed. With both flags
                // false, nothing happens.
                if ((second as MutableState<Boolean>).value || (third as MutableState<Boolean>).value) {
                    (first as SnackbarHostState).currentSnackbarData?.dismiss()
                }
            }
            // Uses the same matching as kind 0, but a match clears the ReelsViewModel's
            // shareState.
            5 -> {
                val items = first as LazyPagingItems<Comment>
                val pending = (third as State<Comment?>).value
                if (pending != null && items.loadState.refresh !is LoadState.Loading) {
                    val found = (0 until items.itemCount).any { index ->
                        val comment = items.peek(index)
                        comment != null && (comment.id == pending.id || comment.content == pending.content)
                    }
                    if (found) {
                        (second as ReelsViewModel).shareState.value = null
                    }
                }
            }
            6 -> {
                val reelsViewModel = first as ReelsViewModel
                val postId = second as String
                val content = (third as MutableState<String>).value
                val prefsManager: PrefsManager = reelsViewModel.prefs
                // Nothing happens while a send is in progress or when the text is empty or only
                // whitespace, so a repeated trigger during sending adds nothing.
                if (reelsViewModel.sheetState.value !is Sending && !content.isBlank()) {
                    // A missing user_id, name or user_name each becomes "", while a missing
                    // profile image stays null in the author.
                    val userId = prefsManager.prefs.getString("user_id", null) ?: ""
                    val name = prefsManager.getName() ?: ""
                    val userName = prefsManager.prefs.getString("user_name", null) ?: ""
                    val postDetailAuthor = PostDetailAuthor(
                        userId,
                        name,
                        userName,
                        prefsManager.prefs.getString("profile_image", null),
                        null,
                        false
                    )
                    // Shown right away, before the server has the comment.
                    reelsViewModel.shareState.value = Comment(
                        "optimistic",
                        content.trim(),
                        "text",
                        postDetailAuthor,
                        postId,
                        System.currentTimeMillis()
                    )
                    // The optimistic comment is set before the send is launched. The launched task
                    // gets the text as typed, while the shown copy is trimmed.
                    reelsViewModel.viewModelScope.launch(block = LaunchedTask(reelsViewModel, postId, content, 23))
                }
            }
            else -> {
                // This branch runs for kind 4 and for any other value not listed above.
                val items = first as LazyPagingItems<Comment>
                // The third state only gates the check here; the match uses the id of reelState's
                // current value instead.
                if ((third as State<Comment?>).value != null && items.loadState.refresh !is LoadState.Loading) {
                    // Collects the ids of loaded items. For example, loaded ids a and b with
                    // reelState holding id b clears reelState, while id c leaves it in place.
                    val idsInList = buildSet<String?> {
                        for (index in 0 until items.itemCount) {
                            val id = items.peek(index)?.id
                            if (id != null) {
                                add(id)
                            }
                        }
                    }
                    val reelsViewModelAlt = second as ReelsViewModelAlt
                    val current = reelsViewModelAlt.reelState.value
                    if (current != null && idsInList.contains(current.id)) {
                        reelsViewModelAlt.reelState.value = null
                    }
                }
            }
        }
    }
}
