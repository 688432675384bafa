/*
 * Detail state for a failed load, printed as Error(message=...).
 */
package social.postdetail

data class PostDetailFailure(val message: String) : DetailUiState() {
    override fun toString(): String = "Error(message=$message)"
}
