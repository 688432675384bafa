/*
 * Holds another user's profile as display-ready text, with counts and level already strings;
 * website and both images may be null.
 */
package app.social.ui5

data class OtherUserProfileUi(
    val name: String,
    val username: String,
    val level: String,
    val bio: String,
    val website: String?,
    val location: String,
    val relationshipStatus: String,
    val followerCount: String,
    val followingCount: String,
    val postsCount: String,
    val coverImage: String?,
    val profileImage: String?,
    val isFollowing: Boolean
)
