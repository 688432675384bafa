package social.postdetail

/**
 * State of the comment being sent: Idle until a submission starts, Loading while it runs, then
 * Sent or CommentFailure.
 */
sealed class CommentState {
    data object Idle : CommentState()
    data object Loading : CommentState()
    data object Sent : CommentState()
}
