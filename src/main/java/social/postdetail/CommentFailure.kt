/*
 * Comment state for a failed comment, printed as Error(message=...).
 */
package social.postdetail

data class CommentFailure(val message: String) : CommentState() {
    override fun toString(): String = "Error(message=$message)"
}
