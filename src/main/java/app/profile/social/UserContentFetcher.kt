/*
 * Picks which repository list call runs for a user's content, so one loader can page liked items,
 * posts or reposts the same way.
 */
package app.profile.social

class UserContentFetcher(
    private val viewModel: SocialOtherUserProfileViewModel,
    private val contentType: Int
) {
    // 0: liked, 1: posts, anything else: reposts
    suspend fun fetch(userId: String, page: String?) = when (contentType) {
        0 -> viewModel.repository.getUserLiked(userId, page)
        1 -> viewModel.repository.getUserPosts(userId, page)
        else -> viewModel.repository.getUserReposts(userId, page)
    }
}
