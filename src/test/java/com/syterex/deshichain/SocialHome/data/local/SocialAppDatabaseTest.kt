/*
 * Exercises the app's Room database through its DAOs the way the repositories call them, on a
 * file-backed database opened with the same builder call. Each test uses the database opened when
 * the test instance is made and ends in close, which shuts the database and runs endTest. Posts,
 * remote keys and profile content are checked to stay apart per feed or tab, reels and stories for
 * their order, and the reel test reopens the file to see that rows persist. Paging sources are
 * read through firstPage, which takes only the first refresh page.
 */
package com.syterex.deshichain.SocialHome.data.local

import androidx.paging.PagingSource
import androidx.room.Room
import com.syterex.deshichain.SocialReels.data.local.ReelEntity
import com.syterex.deshichain.SocialUserProfile.data.local.ProfileContentEntity
import com.syterex.deshichain.testing.endTest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's Room database, built with the app's builder call, used as the repositories use it. */
@RunWith(RobolectricTestRunner::class)
class SocialAppDatabaseTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * A var so the reel test can close it and assign a fresh instance opened on the same file.
     */
    private var db = open()

    /**
     * Opening by name gives an on-disk file rather than an in-memory database, which is what lets
     * a reopened instance find the earlier rows.
     */
    private fun open() = Room.databaseBuilder(context, SocialAppDatabase::class.java, "social_app_db")
        .fallbackToDestructiveMigration(false).build()

    @After fun close() {
        db.close()
        endTest()
    }

    /**
     * Only id, feed and pageOrder vary, so two calls with the same arguments give equal rows.
     */
    private fun post(id: String, feed: String, order: Long) = PostEntity(
        id = id, feedType = feed, title = "t$id", content = "c", type = "post", category = "x", views = 1,
        tags = listOf("a", "b"), createdAt = 1L, updatedAt = 2L, authorId = "u1", authorName = "U",
        authorUsername = "u", authorProfileImage = null, reactionsCount = 3, commentsCount = 4,
        repostsCount = 5, pageOrder = order,
    )

    /**
     * Loads a refresh with no key and a load size of 20; the cast throws if the source returns an
     * error or invalid result instead of a page.
     */
    private fun <T : Any> PagingSource<Int, T>.firstPage() = runBlocking {
        (load(PagingSource.LoadParams.Refresh(null, 20, false)) as PagingSource.LoadResult.Page).data
    }

    @Test fun feedPageKeepsEachFeedApartAndAppliesReactionsToEveryCopy() = runBlocking {
        val posts = db.postDao()
        // Post "1" is stored in both for_you and trending, so a row is keyed by id together with
        // feed; the second upsert replaces only the for_you copy.
        posts.upsertAll(listOf(post("1", "for_you", 2), post("2", "for_you", 1), post("1", "trending", 0)))
        posts.upsertAll(listOf(post("1", "for_you", 2).copy(title = "new")))
        val page = posts.pagingSource("for_you").firstPage()
        // Rows come out by ascending pageOrder: "2" has order 1 and "1" has order 2.
        assertEquals(listOf("2", "1"), page.map { it.id })
        assertEquals("new", page[1].title)
        assertEquals(listOf("a", "b"), page[1].tags)

        // One call on id "1" must reach the copies in both feeds, as the two asserts below check.
        posts.setReactionState("1", "love", 10)
        assertEquals(mapOf("1" to "love"), posts.getViewerReactionsForFeed("trending"))
        assertEquals("love", posts.pagingSource("for_you").firstPage()[1].viewerReaction)
        // Clearing for_you must leave trending's copy of "1" in place.
        posts.clear("for_you")
        assertEquals(listOf("1"), posts.pagingSource("trending").firstPage().map { it.id })
    }

    @Test fun remoteKeysArePerFeed() = runBlocking {
        // The same post id in two feeds keeps its own cursor in each, and a null cursor is
        // allowed.
        db.remoteKeyDao().upsertAll(listOf(PostRemoteKey("1", "for_you", "c1"), PostRemoteKey("1", "trending", null)))
        assertEquals("c1", db.remoteKeyDao().keyFor("1", "for_you")?.nextCursor)
        db.remoteKeyDao().clear("for_you")
        assertNull(db.remoteKeyDao().keyFor("1", "for_you"))
    }

    @Test fun reelsPageInOrderAndSurvivesReopening() = runBlocking {
        val reel = ReelEntity("r1", "t", null, "u1", "U", null, null, true, "https://m/1.mp4", null, null, null,
            listOf("x"), 1, 2, 3, 4, 5, null, false, null, 1, 99L)
        // r2 has pageOrder 0 and r1 has 99, so r2 pages first.
        db.reelDao().upsertAll(listOf(reel, reel.copy(id = "r2", pageOrder = 0)))
        assertEquals(listOf("r2", "r1"), db.reelDao().pagingSource().firstPage().map { it.id })
        db.close()
        db = open()
        // Both rows survive the close because the database lives in the named file.
        assertEquals(2, db.reelDao().count())
        // Both reels share author u1, and the list holds it only once.
        assertEquals(listOf("u1"), db.reelDao().followedAuthorIds())
    }

    @Test fun storiesReplaceTheCacheInGroupOrderAndSeenIsLocal() = runBlocking {
        val story = StoryEntity("s1", "a", "A", null, null, null, null, null, true, 1, 0)
        // s2, with groupOrder 0, is listed after s1, yet the read must return it first.
        db.storyDao().replaceAll(listOf(story, story.copy(id = "s2", authorId = "b", groupOrder = 0)))
        assertEquals(listOf("s2", "s1"), db.storyDao().getAllOnce().map { it.id })
        // Marking author "a" seen must clear hasUnseen on that author's story, s1.
        db.storyDao().markAuthorSeen("a")
        assertFalse(db.storyDao().getForAuthor("a").single().hasUnseen)
        // A second replaceAll drops s1 and s2 rather than merging, so the observed flow's first
        // emission holds only s3.
        db.storyDao().replaceAll(listOf(story.copy(id = "s3")))
        assertEquals(listOf("s3"), db.storyDao().observeAll().first().map { it.id })
    }

    @Test fun profileContentIsCachedPerTab() = runBlocking {
        val item = ProfileContentEntity(
            tab = "posts", id = "x", title = "t", content = "c", type = "post", category = "c", mediaUrl = null,
            thumbnailUrl = null, views = 0, tags = emptyList(), createdAt = null, authorId = "a", authorName = "A",
            authorUsername = "a", authorProfileImage = null, authorLevel = null, authorIsVerified = false,
            authorIsFollowing = false, reactionsCount = 0, commentsCount = 0, repostsCount = 0, sharesCount = 0,
            viewerReaction = null, pageOrder = 0,
        )
        // The same item id "x" is stored under two tabs; clearing "liked" must leave the "posts"
        // copy.
        db.profileContentDao().upsertAll(listOf(item, item.copy(tab = "liked")))
        db.profileContentDao().clearTab("liked")
        assertEquals(listOf("x"), db.profileContentDao().observeTab("posts").first().map { it.id })
        assertEquals(0, db.profileContentDao().observeTab("liked").first().size)
    }
}
