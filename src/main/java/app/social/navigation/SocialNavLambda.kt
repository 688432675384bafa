package app.social.navigation

import android.net.Uri

import com.syterex.deshichain.SocialHome.domain.model.Post
import com.syterex.deshichain.SocialNavigation.SocialAccountVerifyRoute
import com.syterex.deshichain.SocialNavigation.SocialCreateReelPostRoute
import com.syterex.deshichain.SocialNavigation.SocialHelpTopicRoute
import com.syterex.deshichain.SocialNavigation.SocialLegalDocRoute
import com.syterex.deshichain.SocialNavigation.SocialPostDetailScreen
import com.syterex.deshichain.SocialNavigation.SocialProfileReelRoute
import com.syterex.deshichain.SocialNavigation.SocialShowStoryRoute
import com.syterex.deshichain.SocialSetting.domain.model.LegalDoc
import app.social.ui2.HelpTopic
import app.auth.ui.FormState

/**
 * Each instance handles one fixed kind, and any kind outside 0 to 12, negatives included, opens
 * the post detail screen. The argument is cast to the type its kind expects, so a wrong type
 * throws ClassCastException and a null throws before any navigation happens.
 */
class SocialNavLambda(val navigator: q4.j0, val kind: Int) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when (kind) {
            0 -> { val topic = o as HelpTopic; q4.p_2.e(navigator, SocialHelpTopicRoute(topic.name)) }
            1 -> { val uri = o as Uri; navigator.d(SocialCreateReelPostRoute(Uri.encode(uri.toString())), RouteArgsFactoryC(8)) }
            // viewerReaction is passed as its apiValue and stays null when the post has no
            // reaction.
            2 -> { val post = o as Post; q4.p_2.e(navigator, SocialPostDetailScreen(
                    id = post.id, title = post.title, content = post.content, name = post.author.name,
                    username = post.author.username,
                    profileImage = post.author.profileImage, createdAt = post.createdAt, reactionsCount = post.reactionsCount,
                    commentsCount = post.commentsCount, repostsCount = post.repostsCount, views = post.views,
                    viewerReaction = post.viewerReaction?.apiValue, type = post.type, mediaUrl = post.mediaUrl
                )
            ) }
            3 -> q4.p_2.e(navigator, SocialShowStoryRoute(o as String))
            4 -> q4.p_2.e(navigator, SocialLegalDocRoute((o as LegalDoc).name))
            5 -> { val post = o as Post; q4.p_2.e(navigator, SocialPostDetailScreen(
                    id = post.id, title = post.title, content = post.content, name = post.author.name,
                    profileImage = post.author.profileImage, createdAt = post.createdAt, reactionsCount = post.reactionsCount,
                    commentsCount = post.commentsCount, repostsCount = post.repostsCount, views = post.views,
                    viewerReaction = post.viewerReaction?.apiValue, type = post.type, mediaUrl = post.mediaUrl
                )
            ) }
            // Kinds 6 and 11 open the author's reel at this post, and 7 and 12 do the same with
            // commentsFocused set.
            6 -> { val post = o as Post; q4.p_2.e(navigator, SocialProfileReelRoute(post.author.id, post.id)) }
            7 -> { val post = o as Post; q4.p_2.e(navigator, SocialProfileReelRoute(post.author.id, post.id, commentsFocused = true)) }
            8 -> navigator.d(SocialAccountVerifyRoute(o as Boolean), RouteArgsFactoryC(16))
            // The cast only checks that a FormState arrived. Its contents are not read, and the
            // route always gets false.
            9 -> { o as FormState; navigator.d(SocialAccountVerifyRoute(false), RouteArgsFactoryC(9)) }
            10 -> { val post = o as Post; q4.p_2.e(navigator, SocialPostDetailScreen(
                    id = post.id, title = post.title, content = post.content, name = post.author.name,
                    profileImage = post.author.profileImage, createdAt = post.createdAt, reactionsCount = post.reactionsCount,
                    commentsCount = post.commentsCount, repostsCount = post.repostsCount, views = post.views,
                    viewerReaction = post.viewerReaction?.apiValue, type = post.type, mediaUrl = post.mediaUrl
                )
            ) }
            11 -> { val post = o as Post; q4.p_2.e(navigator, SocialProfileReelRoute(post.author.id, post.id)) }
            12 -> { val post = o as Post; q4.p_2.e(navigator, SocialProfileReelRoute(post.author.id, post.id, commentsFocused = true)) }
            else -> { val post = o as Post; q4.p_2.e(navigator, SocialPostDetailScreen(
                    id = post.id, title = post.title, content = post.content, name = post.author.name,
                    profileImage = post.author.profileImage, createdAt = post.createdAt, reactionsCount = post.reactionsCount,
                    commentsCount = post.commentsCount, repostsCount = post.repostsCount, views = post.views,
                    viewerReaction = post.viewerReaction?.apiValue, type = post.type, mediaUrl = post.mediaUrl
                )
            ) }
        }
    }
}
