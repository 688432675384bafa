/*
 * Turns a single untyped argument into one navigation call, chosen by kind. Most kinds expect a
 * Post and either build a post detail route from its fields or open the author's reel at that
 * post. Others take a help topic, a media URI, a String, a legal doc, a Boolean or a form state.
 * The argument is cast without checks, so a value of the wrong type for the kind throws
 * ClassCastException. Kinds above 12, and negatives, fall to the else branch, which builds a post
 * detail route.
 */
package app.social.navigation

import androidx.navigation.NavHostController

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

class SocialNavLambda(val navigator: NavHostController, val kind: Int) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when (kind) {
            // The route carries only the topic's name, not the object.
            0 -> { val topic = o as HelpTopic; navigator.navigate(SocialHelpTopicRoute(topic.name)) }
            1 -> { val uri = o as Uri; navigator.navigate(SocialCreateReelPostRoute(Uri.encode(uri.toString()))) }
            // Kind 2 is the only post branch that also passes authorUsername; viewerReaction
            // becomes its apiValue, or null when the viewer has no reaction.
            2 -> { val post = o as Post; navigator.navigate(SocialPostDetailScreen(
                    postId = post.id, title = post.title, content = post.content, authorName = post.author.name,
                    authorUsername = post.author.username,
                    authorProfileImage = post.author.profileImage, createdAt = post.createdAt, reactionsCount = post.reactionsCount,
                    commentsCount = post.commentsCount, repostsCount = post.repostsCount, views = post.views,
                    viewerReaction = post.viewerReaction?.apiValue, type = post.type, mediaUrl = post.mediaUrl
                )
            ) }
            // The String is the route's sole argument.
            3 -> navigator.navigate(SocialShowStoryRoute(o as String))
            // Only the doc's name travels in the route.
            4 -> navigator.navigate(SocialLegalDocRoute((o as LegalDoc).name))
            // Kinds 5, 10 and else build the same route as kind 2, minus authorUsername.
            5 -> { val post = o as Post; navigator.navigate(SocialPostDetailScreen(
                    postId = post.id, title = post.title, content = post.content, authorName = post.author.name,
                    authorProfileImage = post.author.profileImage, createdAt = post.createdAt, reactionsCount = post.reactionsCount,
                    commentsCount = post.commentsCount, repostsCount = post.repostsCount, views = post.views,
                    viewerReaction = post.viewerReaction?.apiValue, type = post.type, mediaUrl = post.mediaUrl
                )
            ) }
            // Kinds 6 and 11 open the author's reel at this post, and 7 and 12 do the same with
            // openComments set.
            6 -> { val post = o as Post; navigator.navigate(SocialProfileReelRoute(post.author.id, post.id)) }
            7 -> { val post = o as Post; navigator.navigate(SocialProfileReelRoute(post.author.id, post.id, openComments = true)) }
            // The Boolean goes straight into the verify route, with rootOptions as the navigation
            // options.
            8 -> navigator.navigate(SocialAccountVerifyRoute(o as Boolean), rootOptions)
            // The FormState cast only checks the type; its value is unused and the route always
            // gets false.
            9 -> { o as FormState; navigator.navigate(SocialAccountVerifyRoute(false), rootOptions) }
            10 -> { val post = o as Post; navigator.navigate(SocialPostDetailScreen(
                    postId = post.id, title = post.title, content = post.content, authorName = post.author.name,
                    authorProfileImage = post.author.profileImage, createdAt = post.createdAt, reactionsCount = post.reactionsCount,
                    commentsCount = post.commentsCount, repostsCount = post.repostsCount, views = post.views,
                    viewerReaction = post.viewerReaction?.apiValue, type = post.type, mediaUrl = post.mediaUrl
                )
            ) }
            11 -> { val post = o as Post; navigator.navigate(SocialProfileReelRoute(post.author.id, post.id)) }
            12 -> { val post = o as Post; navigator.navigate(SocialProfileReelRoute(post.author.id, post.id, openComments = true)) }
            else -> { val post = o as Post; navigator.navigate(SocialPostDetailScreen(
                    postId = post.id, title = post.title, content = post.content, authorName = post.author.name,
                    authorProfileImage = post.author.profileImage, createdAt = post.createdAt, reactionsCount = post.reactionsCount,
                    commentsCount = post.commentsCount, repostsCount = post.repostsCount, views = post.views,
                    viewerReaction = post.viewerReaction?.apiValue, type = post.type, mediaUrl = post.mediaUrl
                )
            ) }
        }
    }
}
