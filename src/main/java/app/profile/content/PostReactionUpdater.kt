package app.profile.content

import com.syterex.deshichain.SocialHome.domain.model.Post

/**
 * Copies counters of [source] onto a post: kinds 2 and above 4 copy the repost count,
 * the others copy the reaction count and the viewer's reaction.
 */
internal class PostReactionUpdater(
    private val source: Post,
    private val kind: Int,
) : (Post) -> Post {
    /**
     * Every other field of post is kept. Reaction count and viewer reaction are always copied as a
     * pair; negative kinds copy the repost count.
     */
    override fun invoke(post: Post): Post {
        return when (kind) {
            0 -> post.copy(reactionsCount = source.reactionsCount, viewerReaction = source.viewerReaction)
            1 -> post.copy(reactionsCount = source.reactionsCount, viewerReaction = source.viewerReaction)
            2 -> post.copy(repostsCount = source.repostsCount)
            3 -> post.copy(reactionsCount = source.reactionsCount, viewerReaction = source.viewerReaction)
            4 -> post.copy(reactionsCount = source.reactionsCount, viewerReaction = source.viewerReaction)
            else -> post.copy(repostsCount = source.repostsCount)
        }
    }
}
