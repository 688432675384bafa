/*
 * Exercises sign-up, sign-in, token refresh, posts, reactions, comments, follows and notifications
 * through repositories taken from Accounts.component, with StandIn.server as the backend. The
 * tests rely on Accounts.register leaving the new user signed in and returning the email. Later
 * calls act as whoever signed in last, so the follow test registers Ann, reads her id and then
 * registers Bob to act as him. Flows are read with first or shownWhen until a settled or matching
 * value arrives. restoreTokenLifetime puts the access-token lifetime back to 15 minutes after each
 * test, because the refresh test shortens it.
 */
package com.syterex.deshichain

import com.syterex.deshichain.SocialCreatePost.data.repository.CreatePostRepository
import com.syterex.deshichain.SocialCreatePost.domain.model.CreatePostResult
import com.syterex.deshichain.SocialHome.data.repository.FeedRepository
import com.syterex.deshichain.SocialHome.data.repository.NotificationRepository
import com.syterex.deshichain.SocialHome.domain.model.FeedType
import com.syterex.deshichain.SocialHome.domain.model.NotificationType
import com.syterex.deshichain.SocialHome.domain.model.ReactionType
import com.syterex.deshichain.SocialPostDetailScreen.data.repository.PostDetailRepository
import com.syterex.deshichain.SocialPostDetailScreen.domain.model.PostDetailResult
import com.syterex.deshichain.SocialSignIn.domain.model.SocialAuthResult
import com.syterex.deshichain.SocialSignIn.domain.model.SocialFollowResult
import com.syterex.deshichain.SocialSignIn.domain.model.SocialUserResult
import com.syterex.deshichain.testing.Accounts
import com.syterex.deshichain.testing.StandIn
import com.syterex.deshichain.testing.StandInTest
import com.syterex.deshichain.testing.shownWhen
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/** The app's data layer, as its singleton component gives it, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ServerJobsTest : StandInTest() {
    @After fun restoreTokenLifetime() = StandIn.server.setAccessTokenTtl(Duration.ofMinutes(15))

    private fun currentUserId(): String = runBlocking {
        // Skips Loading emissions and takes the first settled result; a non-Success result fails
        // the cast.
        val user = Accounts.auth.getCurrentUser().first { it !is SocialUserResult.Loading }
        (user as SocialUserResult.Success).data.user!!._id!!
    }

    @Test fun signUpVerifySignInAndRefreshAnExpiredToken() {
        val email = Accounts.register()
        // Shortened before signIn so that the token it issues lives only one second.
        StandIn.server.setAccessTokenTtl(Duration.ofSeconds(1))
        assertTrue(Accounts.signIn(email) is SocialAuthResult.Success)
        val prefs = Accounts.app.socialAuthPrefs.prefs
        val expired = prefs.getString("access_token", null)
        // 1.5 seconds is half a second past the one-second lifetime, so the stored token has
        // expired before the next call.
        Thread.sleep(1500)
        // The expired token is refreshed by the app's interceptor on the way.
        assertTrue(currentUserId().isNotEmpty())
        // A different stored token shows that the refresh wrote the new access token back to the
        // prefs.
        assertNotEquals(expired, prefs.getString("access_token", null))
    }

    @Test fun wrongPasswordShowsTheServersMessage() {
        val email = Accounts.register()
        // Equality with this Error means the server's message has to be passed through unchanged.
        assertEquals(SocialAuthResult.Error("Invalid email or password"), Accounts.signIn(email, "not-it"))
    }

    @Test fun postReadBackInTheFeedWithAReactionAndAComment() {
        Accounts.register()
        val component = Accounts.component
        val created = runBlocking {
            (component.createPostRepository.get() as CreatePostRepository).createPost("Hello stand-in", listOf("hi"), null)
        }
        val postId = (created as CreatePostResult.Success).data.post._id!!
        val feed = component.feedRepository.get() as FeedRepository
        val detail = component.postDetailRepository.get() as PostDetailRepository
        runBlocking {
            // commitReaction is expected to return null when the reaction succeeds; any non-null
            // return fails the test.
            assertNull(feed.commitReaction(postId, ReactionType.LOVE))
            detail.createComment(postId, "First!")
        }
        // shownWhen waits for a feed emission that contains the new post, and first then picks it
        // out of that list.
        val post = feed.feed(FeedType.FOR_YOU).shownWhen { posts -> posts.any { it.id == postId } }.first { it.id == postId }
        assertEquals("Hello stand-in", post.content)
        assertEquals(ReactionType.LOVE, post.viewerReaction)
        // 1 because the author's own LOVE is the only reaction on a fresh post.
        assertEquals(1, post.reactionsCount)
        assertEquals(1, (runBlocking { detail.getPostDetail(postId) } as PostDetailResult.Success).data.commentsCount)
    }

    @Test fun aFollowMakesANotificationForTheOtherUser() {
        val ann = Accounts.register("Ann")
        val annId = currentUserId()
        Accounts.register("Bob")
        // Bob, signed in last, follows Ann by her id; the assertion message shows the result if it
        // is not Success.
        val followed = runBlocking { Accounts.auth.followUser(annId).first { it !is SocialFollowResult.Loading } }
        assertTrue("$followed", followed is SocialFollowResult.Success)

        // Signs back in as Ann so that the notification repository reads her notifications and not
        // Bob's.
        assertTrue(Accounts.signIn(ann) is SocialAuthResult.Success)
        val notifications = Accounts.component.notificationRepository.get() as NotificationRepository
        val shown = notifications.notifications().shownWhen { it.isNotEmpty() }
        assertEquals(NotificationType.FOLLOW, shown.first().type)
        assertEquals("Bob", shown.first().actorName)
        // Exactly one unread notification, the follow, is expected.
        assertEquals(1, runBlocking { notifications.getUnreadCount() })
    }
}
