/*
 * Holds one explore video: its id, optional author and thumbnail, and a textual view count.
 */
package app.social.explore

data class ExploreVideoItem(
    val id: String,
    val authorId: String?,
    val thumbnailUrl: String?,
    val viewCount: String
)
