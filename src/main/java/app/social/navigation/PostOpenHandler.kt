/*
 * Opens a post from two String arguments: kind 0 treats them as post id and title and opens the
 * post detail route, while any other kind opens the explore reel route for the second.
 */
package app.social.navigation

import androidx.navigation.NavHostController

import com.syterex.deshichain.SocialNavigation.SocialExploreReelRoute
import com.syterex.deshichain.SocialNavigation.SocialPostDetailScreen

class PostOpenHandler(val navigator: NavHostController, val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            0 -> {
                val postId = first as String
                val title = second as String
                // Only id and title are known here, so the text fields go empty, the counts zero
                // and the nullables null.
                navigator.navigate(SocialPostDetailScreen(
                        postId = postId, title = title, content = "", authorName = "", authorProfileImage = null, createdAt = 0,
                        reactionsCount = 0, commentsCount = 0, repostsCount = 0, views = 0, viewerReaction = null
                    )
                )
            }
            else -> {
                first as String
                val reelId = second as String
                navigator.navigate(SocialExploreReelRoute(reelId))
            }
        }
    }
}
