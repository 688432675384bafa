package social.postdetail

/**
 * What the post detail screen shows: Loading until a post is seeded or fetched, then
 * PostDetailSuccess or PostDetailFailure.
 */
sealed class DetailUiState {
    data object Loading : DetailUiState()
}
