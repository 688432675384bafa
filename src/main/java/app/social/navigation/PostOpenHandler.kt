package app.social.navigation

import com.syterex.deshichain.SocialNavigation.SocialExploreReelRoute
import com.syterex.deshichain.SocialNavigation.SocialPostDetailScreen

class PostOpenHandler(val navigator: q4.j0, val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            0 -> {
                val postId = first as String
                val title = second as String
                // Only id and title are known here, so the other fields get empty, zero or null
                // placeholders, and type and mediaUrl take their defaults.
                q4.p_2.e(navigator, SocialPostDetailScreen(
                        id = postId, title = title, content = "", name = "", profileImage = null, createdAt = 0,
                        reactionsCount = 0, commentsCount = 0, repostsCount = 0, views = 0, viewerReaction = null
                    )
                )
            }
            else -> {
                // The first argument is only type-checked, and the reel id comes from the second.
                first as String
                val reelId = second as String
                q4.p_2.e(navigator, SocialExploreReelRoute(reelId))
            }
        }
    }
}
