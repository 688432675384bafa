/*
 * Draws one piece of the social UI, chosen by id: the reel screen (0), the signed-in user's
 * profile (1), explore (2), or one notification row (any other id). The five untyped fields are
 * reused, and each branch casts them back to the types it needs. For ids 0 to 2, each branch reads
 * a shared counter as the screen's index. It wraps its navigation callbacks in remember, keyed on
 * the controller and the profile state, so the screen gets the same instances across
 * recompositions. The notification branch reads its row index from the second invoke argument. It
 * looks up the row in the paged list and sends taps to three handler functions.
 */
package app.social.navigation

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.compose.LazyPagingItems
import com.syterex.deshichain.SocialHome.domain.model.Notification
import app.ads.AdSurface
import app.ads.IndexMath
import app.components.FeedNativeAdCard
import app.reel.actions.FeedViewModel
import app.social.explore.SocialExploreScreen
import app.dashboard.verifiedfollower.MenuStateAction
import socialnotification.NotificationRow
import socialnotification.dividerColor
import app.social.ui3.SocialUserProfileScreen
import androidx.navigation.NavHostController
import com.syterex.deshichain.SocialUserProfile.data.local.SocialProfileEntity
import com.syterex.deshichain.SocialNavigation.SocialExploreReelRoute
import com.syterex.deshichain.SocialNavigation.SocialPostDetailScreen
import com.syterex.deshichain.SocialNavigation.SocialProfileReelRoute
import reel.actions.ReelViewModel
import app.social.ui.socialReelScreen
import app.social.ui2.ComposeSlotLambda
import app.social.ui4.StateSetter

/**
 * Screen content of the social navigation graph (ids 0 to 2) and a row of the
 * notification list (any other id). The captured values depend on [id].
 */
class SocialNavComposable(
    val source: Any?,
    val owner: Any?,
    val state: Any?,
    val counter: Any?,
    val extra: Any?,
    val id: Int,
) : @Composable (Any?, Any?) -> Unit {
    /**
     * Builds the id 1 (profile) variant. The menu state argument goes into source and the
     * controller into owner, which is where branch 1 casts them back. The parameter order differs
     * from the primary constructor, so swapping arguments here would make those casts fail.
     */
    constructor(
        navController: NavHostController,
        state: State<*>,
        counter: MutableIntState,
        extra: MutableState<*>,
        source: MutableState<*>,
    ) : this(source, navController, state, counter, extra, 1)

    /**
     * Branches 0 to 2 ignore both arguments, and only the fallback branch reads second. If a field
     * holds a value of another type than its branch expects, the cast throws ClassCastException.
     */
    @Composable
    override operator fun invoke(first: Any?, second: Any?) {
        when (id) {
            0 -> {
                val viewModel = source as ReelViewModel
                val navController = owner as NavHostController
                val screenState = state as State<*>
                val indexState = counter as MutableIntState
                val visibleState = extra as MutableState<*>
                // Reading intValue during composition subscribes this call to the counter, so a
                // new value recomposes it with the new index.
                val index = indexState.intValue
                // With no keys, the setter built on first composition is kept even if a different
                // visibleState is passed later.
                val onStateChange = remember { StateSetter(9, visibleState as MutableState<Any?>) }
                val onArg = remember(navController) { SocialNavLambda(navController, 13) }
                // The reel's author tap passes the author id only.
                val onStateArg: (String) -> Unit = remember(navController, screenState) {
                    { authorId -> navigateToProfile(navController, (screenState.value as SocialProfileEntity?)?.id, authorId, authorId) }
                }
                val onPair = remember(navController) { PostOpenHandler(navController, 1) }
                val onRoute = remember(navController) { SocialSettingsNavAction(navController, 8) }
                // The cast of screenState is unchecked. Wrapping ActionLambda3 gives the screen a
                // typed four-String callback that discards its result.
                val onEvent = remember(navController, screenState) {
                    val analytics = ActionLambda3(navController, screenState as State<SocialProfileEntity?>, 7);
                    { a: String, b: String, c: String, d: String -> analytics(a, b, c, d); Unit }
                }
                // The first argument is passed as null.
                socialReelScreen(null, viewModel, index, onStateChange, onArg, onStateArg, onPair, onRoute, onEvent)
            }

            1 -> {
                val navController = owner as NavHostController
                val screenState = state as State<*>
                val indexState = counter as MutableIntState
                val visibleState = extra as MutableState<*>
                val menuState = source as MutableState<*>
                val index = indexState.intValue
                val onStateChange = remember { StateSetter(8, visibleState as MutableState<Any?>) }
                val onAction = remember(navController) { DashboardNavAction(navController, 29) }
                // Keyless like the setter above, so it stays bound to the first menuState it saw.
                val onMenuAction = remember { MenuStateAction(menuState, 24) }
                // These three thunks differ only by their id, and each is rebuilt when the
                // controller changes.
                val onFirstTask = remember(navController) { SocialNavThunk(navController, 0) }
                val onSecondTask = remember(navController) { SocialNavThunk(navController, 1) }
                val onThirdTask = remember(navController) { SocialNavThunk(navController, 2) }
                // The profile's posts pass ids only: a post opens by its id, its author's profile by
                // the author id, a video as a reel of the signed-in user (once the profile has loaded).
                val onFirstArg: (String) -> Unit = remember(navController) { { postId -> navController.navigate(SocialPostDetailScreen(postId)) } }
                val onSecondArg: (String) -> Unit = remember(navController, screenState) {
                    { authorId -> navigateToProfile(navController, (screenState.value as SocialProfileEntity?)?.id, authorId, authorId) }
                }
                // If the profile or its id is still null, the tap does nothing. For example, with
                // profile id "u1" and post "p9", it navigates to SocialProfileReelRoute("u1",
                // "p9").
                val onThirdArg: (String) -> Unit = remember(navController, screenState) {
                    { postId -> (screenState.value as SocialProfileEntity?)?.id?.let { navController.navigate(SocialProfileReelRoute(it, postId)) } }
                }
                // Adapts ComposeSlotLambda to the typed three-argument callback the screen expects
                // and drops its result.
                val onSlot = remember(navController) {
                    val slot = ComposeSlotLambda(navController, 4);
                    { userId: String?, reels: List<com.syterex.deshichain.SocialOtherUserProfile.domain.model.ProfileReel>, index: Int -> slot(userId, reels, index); Unit }
                }
                val onEvent = remember(navController, screenState) {
                    val analytics = ActionLambda3(navController, screenState as State<SocialProfileEntity?>, 2);
                    { a: String, b: String, c: String, d: String -> analytics(a, b, c, d); Unit }
                }
                // Both view models come from hiltViewModel(), which resolves them from the current
                // ViewModelStoreOwner at this point in composition.
                SocialUserProfileScreen(
                    refreshTrigger = index,
                    onScrollDirectionChange = onStateChange,
                    onMenu = onMenuAction,
                    onEdit = onAction,
                    onFollowers = onSecondTask,
                    onFollowing = onThirdTask,
                    onShare = onFirstTask,
                    onPostClick = onFirstArg,
                    onAuthorClick = onSecondArg,
                    onVideoClick = onThirdArg,
                    onReelClick = onSlot,
                    profileViewModel = hiltViewModel(),
                    contentViewModel = hiltViewModel(),
                    onOpenComments = onEvent,
                )
            }

            2 -> {
                val viewModel = source as FeedViewModel
                val navController = owner as NavHostController
                val screenState = state as State<*>
                val indexState = counter as MutableIntState
                val visibleState = extra as MutableState<*>
                val index = indexState.intValue
                val onStateChange = remember { StateSetter(5, visibleState as MutableState<Any?>) }
                // Explore passes ids: a post opens by its id, a user's profile by the user id, a reel
                // thumbnail gives (reel id, author id).
                val onItem: (String) -> Unit = remember(navController) { { postId -> navController.navigate(SocialPostDetailScreen(postId)) } }
                val onStateArg: (String) -> Unit = remember(navController, screenState) {
                    { userId -> navigateToProfile(navController, (screenState.value as SocialProfileEntity?)?.id, userId, userId) }
                }
                // The author id is ignored, and only the reel id goes into the route.
                val onVideo: (String, String) -> Unit = remember(navController) { { reelId, _ -> navController.navigate(SocialExploreReelRoute(reelId)) } }
                val onSearch = remember(navController) { SocialNavThunk(navController, 0) }
                SocialExploreScreen(
                    viewModel = viewModel,
                    initialTabIndex = index,
                    onBottomBarVisible = onStateChange,
                    onItemClick = onItem,
                    onUserClick = onStateArg,
                    onVideoClick = onVideo,
                    onSearchClick = onSearch,
                    nativeAdContent = { adCache, slot ->
                        FeedNativeAdCard(adCache, IndexMath.AD_UNIT_ID, AdSurface.EXPLORE_TRENDING, slot) {}
                    },
                )
            }

            else -> {
                // In the fallback branch, state, counter and extra hold the three tap handlers
                // rather than states.
                val items = source as LazyPagingItems<*>
                val viewModel = owner as app.feed.FeedViewModel
                val firstHandler = state as Function2<*, *, *>
                val secondHandler = counter as Function2<*, *, *>
                val thirdHandler = extra as Function2<*, *, *>
                val index = second as Int
                // Indexing LazyPagingItems, unlike peek, also reports the access to the pager,
                // which can trigger loading of the next page.
                val notification = items[index] as Notification?
                // Placeholders of the paged list are not drawn
                if (notification != null) {
                    // Keyed on the notification object, so a different item at this index gets a
                    // fresh click callback.
                    val onClick = remember(notification, viewModel, firstHandler, secondHandler, thirdHandler) {
                        {
                            // The row is marked read, then a post notification opens its post (a
                            // video through the second handler) and any other its actor (third).
                            if (!notification.isRead) viewModel.markNotificationRead(notification.id)
                            val postId = notification.postId
                            val actorId = notification.actorId
                            @Suppress("UNCHECKED_CAST")
                            when {
                                // For a post-related notification with postId "p1" and a video
                                // post type, secondHandler gets ("p1", title or ""). If postId is
                                // null, the actor branch is tried instead. If actorId is also
                                // null, the tap only marks the row read.
                                notification.type.isPostRelated && postId != null ->
                                    if (notification.postType.isVideo) (secondHandler as (Any?, Any?) -> Any?)(postId, notification.postTitle.orEmpty())
                                    else (firstHandler as (Any?, Any?) -> Any?)(postId, notification.postTitle.orEmpty())
                                actorId != null -> (thirdHandler as (Any?, Any?) -> Any?)(actorId, notification.actorUsername.orEmpty())
                            }
                            // Ending with Unit makes the lambda a () -> Unit for NotificationRow.
                            Unit
                        }
                    }
                    NotificationRow(notification, onClick)
                    // The divider sits inside the null check, so placeholders get neither a row
                    // nor a divider.
                    HorizontalDivider(thickness = 0.5.dp, color = dividerColor)
                }
            }
        }
    }
}
