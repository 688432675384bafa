package app.social.navigation

import app.dashboard.verifiedfollower.ReactionsScreen as AnalyticsContentScreen
import app.dashboard.verifiedfollower.SocialUserDashboardEngagement as AnalyticsPostsScreen
import app.dashboard.verifiedfollower.ViewsScreen as AnalyticsScreen
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.syterex.deshichain.SocialNavigation.SocialHomeRoute
import com.syterex.deshichain.SocialNavigation.SocialOtherUserFollowersRoute
import com.syterex.deshichain.SocialNavigation.VallaLioRoute
import com.syterex.deshichain.SocialNavigation.SocialPostDetailScreen
import com.syterex.deshichain.SocialNavigation.SocialProfileReelRoute
import com.syterex.deshichain.SocialNavigation.SocialShowStoryRoute
import com.syterex.deshichain.SocialNavigation.SocialUserProfileFollowersRoute
import com.syterex.deshichain.SocialUserProfile.data.local.SocialProfileEntity
import app.feed.FeedViewModel
import socialnotification.FeedScreen
import followers.UserFollowersScreen
import app.ui.postdetail.DetailPostScreen
import social.postdetail.PostDetailViewModel
import app.profile.social.ReelsViewModel
import app.profile.social.SocialOtherUserProfileViewModel
import profilescreens.OtherUserFollowersScreen
import app.social.ui5.SocialProfileReelScreen
import app.social.ui4.ShowStoryScreen

/**
 * Opens the post analytics route for (postId, postContent, mediaType, optional last argument);
 * [caseIndex] 1 to 7 name the callers. The screens of the same graph are [HomeStateRouteContent].
 */
class ActionLambda3(
    val navController: NavController,
    val profileState: State<SocialProfileEntity?>,
    val caseIndex: Int
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Takes four untyped arguments so that one class can act as a Function4. p1, p2 and p3 must be
     * Strings and p4 must be a String or null, or a cast throws before anything is navigated. The
     * result is always Unit. Callers in this file wrap it in a typed lambda that drops the result.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?
    ) : Any? {
        // Each index from 1 to 7 builds the same route from the same arguments. Any other index,
        // such as 0 or 8, matches no branch and falls through to the final return without
        // navigating.
        when (caseIndex) {
            1 -> {
                // The profile is read when the handler runs, not when it was built. A profile that
                // finished loading after the handler was remembered still fills the route.
                val profile = profileState.value
                // Profile fields fall back when absent: name and username become an empty string
                // and level becomes 0, while the image stays null. For example, with no profile
                // loaded and arguments ("p7", "hi", "IMAGE", null), the route gets ("p7", "hi",
                // "", "", null, 0, "IMAGE", null) in that order.
                navController.navigate(
                    VallaLioRoute(
                        p1 as String,
                        p2 as String,
                        profile?.name ?: "",
                        profileState.value?.username ?: "",
                        profileState.value?.profileImage,
                        profileState.value?.level ?: 0,
                        p3 as String,
                        p4 as String?
                    )
                )
                return Unit
            }

            // Builds the same route with the same fallbacks as case 1. Only the name of the local
            // holding the snapshot differs.
            2 -> {
                val state = profileState.value
                navController.navigate(
                    VallaLioRoute(
                        p1 as String,
                        p2 as String,
                        state?.name ?: "",
                        profileState.value?.username ?: "",
                        profileState.value?.profileImage,
                        profileState.value?.level ?: 0,
                        p3 as String,
                        p4 as String?
                    )
                )
                return Unit
            }

            // Index 3 is the one that branch 13 of HomeStateRouteContent passes in.
            3 -> {
                val state = profileState.value
                navController.navigate(
                    VallaLioRoute(
                        p1 as String,
                        p2 as String,
                        state?.name ?: "",
                        profileState.value?.username ?: "",
                        profileState.value?.profileImage,
                        profileState.value?.level ?: 0,
                        p3 as String,
                        p4 as String?
                    )
                )
                return Unit
            }

            // Index 4 is the one that the post detail branch, 9, passes in.
            4 -> {
                val state = profileState.value
                navController.navigate(
                    VallaLioRoute(
                        p1 as String,
                        p2 as String,
                        state?.name ?: "",
                        profileState.value?.username ?: "",
                        profileState.value?.profileImage,
                        profileState.value?.level ?: 0,
                        p3 as String,
                        p4 as String?
                    )
                )
                return Unit
            }

            // Index 5 is the one that the last analytics branch of HomeStateRouteContent passes
            // in.
            5 -> {
                val profile = profileState.value
                navController.navigate(
                    VallaLioRoute(
                        p1 as String,
                        p2 as String,
                        profile?.name ?: "",
                        profileState.value?.username ?: "",
                        profileState.value?.profileImage,
                        profileState.value?.level ?: 0,
                        p3 as String,
                        p4 as String?
                    )
                )
                return Unit
            }

            // Index 6 is the one that branch 14 of HomeStateRouteContent passes in.
            6 -> {
                val profile = profileState.value
                navController.navigate(
                    VallaLioRoute(
                        p1 as String,
                        p2 as String,
                        profile?.name ?: "",
                        profileState.value?.username ?: "",
                        profileState.value?.profileImage,
                        profileState.value?.level ?: 0,
                        p3 as String,
                        p4 as String?
                    )
                )
                return Unit
            }

            7 -> {
                val state = profileState.value
                navController.navigate(
                    VallaLioRoute(
                        p1 as String,
                        p2 as String,
                        state?.name ?: "",
                        profileState.value?.username ?: "",
                        profileState.value?.profileImage,
                        profileState.value?.level ?: 0,
                        p3 as String,
                        p4 as String?
                    )
                )
                return Unit
            }

        }
        // Reached only for an index outside 1 to 7. In that case the call has no effect.
        return Unit
    }
}

/**
 * Content of the routes that read the signed-in profile: [caseIndex] 0 notifications, 8 story
 * viewer, 9 post detail, 10 profile reel, 11 and 12 follower lists, 13 to 15 the analytics pages.
 */
class HomeStateRouteContent(
    val navController: NavHostController,
    val profileState: State<SocialProfileEntity?>,
    val caseIndex: Int
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    /**
     * Renders the content of one destination. The index is fixed at construction, so an instance
     * always takes the same branch. Handlers are wrapped in remember so that recomposition hands
     * each screen the same callback objects until their keys change.
     */
    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Indices 0 and 8 to 14 are matched by value. Every other value, 15 included, takes the
        // last branch.
        when (caseIndex) {
            0 -> {
                // Unkeyed, so the lookup runs once while this content stays composed.
                // getBackStackEntry throws IllegalArgumentException when the home route is not on
                // the back stack, so this branch needs home below it. The story branch catches
                // that case instead.
                val feedParentEntry = remember {
                    navController.getBackStackEntry(SocialHomeRoute)
                }
                // Scoping to the home entry means that any code asking for FeedViewModel on that
                // same entry gets this instance. The notification state is then held there and not
                // created fresh for this destination.
                val feedViewModel = hiltViewModel<FeedViewModel>(feedParentEntry)
                // The effect is keyed on the view model and is disposed and re-run only when a
                // different FeedViewModel instance arrives. Opening the list fetches its first page
                // again; leaving it brings the bell badge's unread count up to date.
                DisposableEffect(feedViewModel) {
                    feedViewModel.refreshNotifications()
                    onDispose { feedViewModel.refreshUnreadCount() }
                }
                // Keyed only on the controller, so FeedScreen keeps receiving the same handler
                // object across recompositions.
                val handleFeedAction = remember(navController) {
                    SocialNavThunk(navController, 25)
                }
                val handleFeedNavigation = remember(navController) {
                    PostOpenHandler(navController, 0)
                }
                // A video post opens as the signed-in user's reel; nothing happens until the
                // profile has loaded.
                val handlePostClick: (String, String) -> Unit = remember(profileState, navController) {
                    { postId, _ -> profileState.value?.id?.let { navController.navigate(SocialProfileReelRoute(it, postId)) } }
                }
                // Keyed on the State object, not on its value. A profile that loads later does not
                // rebuild the handler, because ProfileActionHandler is given the State itself.
                val handleAuthorClick = remember(
                    navController,
                    profileState
                ) {
                    ProfileActionHandler(navController, profileState, 5)
                }
                FeedScreen(
                    modifier = null,
                    viewModel = feedViewModel,
                    onAction = handleFeedAction,
                    onNavigation = handleFeedNavigation,
                    onPostClick = handlePostClick,
                    onAuthorClick = handleAuthorClick,
                )
                return Unit
            }

            8 -> {
                // Decodes the typed route arguments that were stored in this entry.
                val navArgs = backStackEntry.toRoute<SocialShowStoryRoute>()
                // Keyed on this story entry, so the lookup repeats only for a new entry. The
                // fallback order is: home entry, then the previous entry, then this story entry.
                // The last one scopes a fresh FeedViewModel to the story itself.
                val feedParentEntry = remember(backStackEntry) {
                    // Fall back to another entry when the home route is not on the back stack
                    try {
                        navController.getBackStackEntry(SocialHomeRoute)
                    } catch (_: IllegalArgumentException) {
                        navController.previousBackStackEntry ?: backStackEntry
                    }
                }
                val feedViewModel = hiltViewModel<FeedViewModel>(feedParentEntry)
                val authorId = navArgs.authorId
                val startAtLast = navArgs.startAtLast
                // Reading the State's value during composition subscribes this branch to it. The
                // viewer recomposes with the id once the profile loads, and gets null until then.
                val userId = profileState.value?.id
                // Back leaves the viewer only while this story entry is the current one.
                val handleBack = remember(navController, backStackEntry) {
                    { if (navController.currentBackStackEntry?.id == backStackEntry.id) navController.popBackStack(); Unit }
                }
                // Both story handlers are built from the same class and bound to this story entry.
                // They differ only by the indices 0 and 1.
                val handleActionItemClick = remember(
                    navController,
                    backStackEntry
                ) {
                    StoryNavigator(navController, backStackEntry, 0)
                }
                val handlePostActionClick = remember(
                    navController,
                    backStackEntry
                ) {
                    StoryNavigator(navController, backStackEntry, 1)
                }
                ShowStoryScreen(
                    modifier = null,
                    authorId = authorId,
                    startAtLast = startAtLast,
                    feedViewModel = feedViewModel,
                    currentUserId = userId,
                    onBack = handleBack,
                    onActionItemClick = handleActionItemClick,
                    onPostActionClick = handlePostActionClick,
                    onArchiveClick = null,
                    onAnalyticsClick = null,
                    onThreadClick = null,
                    onLinkClick = null,
                    onMoreClick = null,
                )
                return Unit
            }

            9 -> {
                // Scoped to this entry, so each opened post gets its own PostDetailViewModel. It
                // is released when that entry leaves the back stack.
                val detailViewModel = hiltViewModel<PostDetailViewModel>(backStackEntry)
                // fromDeepLink is passed through so the screen can tell how it was reached. Back
                // is still handled by the SocialNavThunk below.
                val fromDeepLink = backStackEntry.toRoute<SocialPostDetailScreen>().fromDeepLink
                // Read during composition like the story branch, so the screen receives the id
                // once the profile is present.
                val userId = profileState.value?.id
                val handleBack = remember(navController) {
                    SocialNavThunk(
                        navController,
                        19
                    )
                }
                // Index 3 of ProfileActionHandler; other branches pass 0 and 5. It reads the
                // profile through the State object, so a later load is seen without rebuilding.
                val handlePostAction = remember(navController, profileState) {
                    ProfileActionHandler(navController, profileState, 3)
                }
                val handleNavigation = remember(navController, profileState) {
                    // The semicolon ends this statement. Without it, the lambda on the next line
                    // would be parsed as a trailing lambda argument to the constructor, not as the
                    // remembered value. The wrapper gives DetailPostScreen a typed four-argument
                    // callback.
                    val analytics = ActionLambda3(navController, profileState, 4);
                    { a: String, b: String, c: String, d: String? -> analytics(a, b, c, d); Unit }
                }
                DetailPostScreen(
                    viewModel = detailViewModel,
                    currentUserId = userId,
                    fromDeepLink = fromDeepLink,
                    onBack = handleBack,
                    onPostAction = handlePostAction,
                    onNavigation = handleNavigation,
                )
                return Unit
            }

            10 -> {
                // Scoped to this reel entry, so the view model lasts as long as this destination
                // stays on the back stack.
                val reelsViewModel = hiltViewModel<ReelsViewModel>(backStackEntry)
                val handleBack = remember(navController) {
                    DashboardNavAction(
                        navController,
                        0
                    )
                }
                // Index 0 of the same handler class that the post detail and notification branches
                // use with 3 and 5.
                val handleAction = remember(navController, profileState) {
                    ProfileActionHandler(navController, profileState, 0)
                }
                SocialProfileReelScreen(
                    viewModel = reelsViewModel,
                    onBack = handleBack,
                    onUserClick = handleAction,
                )
                return Unit
            }

            11 -> {
                // The profile name and the starting tab come from the route. The view model is
                // scoped to this followers entry, not to any profile entry below it.
                val navArgs = backStackEntry.toRoute<SocialOtherUserFollowersRoute>()
                val otherUserViewModel = hiltViewModel<SocialOtherUserProfileViewModel>(backStackEntry)
                val profileName = navArgs.profileName
                val initialTab = navArgs.initialTab
                // Back uses DashboardNavAction index 12. The own-profile followers branch below
                // uses SocialNavThunk 7 instead.
                val handleBack = remember(navController) {
                    DashboardNavAction(
                        navController,
                        12
                    )
                }
                // The list passes the username only: the own profile is told by the signed-in username.
                val handleUserClick: (String) -> Unit = remember(navController, profileState) {
                    { username -> navigateToProfile(navController, profileState.value?.username, username, username) }
                }
                OtherUserFollowersScreen(
                    profileName = profileName,
                    initialTabIndex = initialTab,
                    onBack = handleBack,
                    onUserClick = handleUserClick,
                    viewModel = otherUserViewModel,
                )
                return Unit
            }

            12 -> {
                // Only the starting tab is read from the route. No view model is passed to this
                // list here.
                val initialTab = backStackEntry.toRoute<SocialUserProfileFollowersRoute>().initialTab
                val handleBack = remember(navController) {
                    SocialNavThunk(
                        navController,
                        7
                    )
                }
                // Same shape as branch 11. It is rebuilt only when the controller or the State
                // object changes, not when the profile value changes.
                val handleUserClick: (String) -> Unit = remember(navController, profileState) {
                    { username -> navigateToProfile(navController, profileState.value?.username, username, username) }
                }
                UserFollowersScreen(
                    initialTabIndex = initialTab,
                    onBack = handleBack,
                    onUserClick = handleUserClick,
                    onNavigateToFollowRequests = null,
                )
                return Unit
            }

            13 -> {
                // Branches 13, 14 and the last one all get their view model the same way. Each
                // differs only in the effect index, the back action and the screen it shows.
                val analyticsViewModel = rememberAnalyticsViewModel(navController)
                val loadEffect = remember(analyticsViewModel) {
                    // Remembered on the view model, so the effect object stays stable while the
                    // same view model is kept.
                    AnalyticsLaunchEffect(analyticsViewModel, null, 0)
                }
                // Keyed on Unit, so the launch starts when this content enters composition and
                // recomposition does not restart it. A new block would not restart it either,
                // because only the key is compared.
                LaunchedEffect(Unit, loadEffect)
                val handleBack = remember(navController) {
                    SocialNavThunk(
                        navController,
                        11
                    )
                }
                // Any index from 1 to 7 gives ActionLambda3 the same behaviour, so 3 here only
                // marks the caller.
                val handleNavigation = remember(navController, profileState) {
                    val analytics = ActionLambda3(navController, profileState, 3);
                    { a: String, b: String, c: String, d: String? -> analytics(a, b, c, d); Unit }
                }
                AnalyticsScreen(
                    modifier = Modifier,
                    viewModel = analyticsViewModel,
                    onBackClick = handleBack,
                    onNavigationClick = handleNavigation,
                )
                return Unit
            }

            14 -> {
                val analyticsViewModel = rememberAnalyticsViewModel(navController)
                val loadEffect = remember(analyticsViewModel) {
                    // Index 1 of the effect shared with the other two analytics branches, which
                    // pass 0 and 2.
                    AnalyticsLaunchEffect(analyticsViewModel, null, 1)
                }
                LaunchedEffect(Unit, loadEffect)
                val handleBack = remember(navController) {
                    // Each analytics page has its own back handler index: 11, 28 and 20 across the
                    // three branches.
                    SocialNavThunk(
                        navController,
                        28
                    )
                }
                val handleNavigation = remember(navController, profileState) {
                    // Index 6 here, 3 and 5 in the sibling branches. All of them open the same
                    // route with the profile fallbacks.
                    val analytics = ActionLambda3(navController, profileState, 6);
                    { a: String, b: String, c: String, d: String? -> analytics(a, b, c, d); Unit }
                }
                AnalyticsPostsScreen(
                    modifier = Modifier,
                    viewModel = analyticsViewModel,
                    onBack = handleBack,
                    onNavigation = handleNavigation,
                )
                return Unit
            }

            else -> {
                // Reached for every index not matched above, so an unexpected value shows this
                // page and is not rejected.
                val analyticsViewModel = rememberAnalyticsViewModel(navController)
                val loadEffect = remember(analyticsViewModel) {
                    AnalyticsLaunchEffect(analyticsViewModel, null, 2)
                }
                // Same once-per-entry launch as branch 13, with effect index 2.
                LaunchedEffect(Unit, loadEffect)
                val handleBack = remember(navController) {
                    SocialNavThunk(
                        navController,
                        20
                    )
                }
                val handleNavigation = remember(navController, profileState) {
                    // The same semicolon rule as in branch 9 keeps the lambda from binding to the
                    // constructor call.
                    val analytics = ActionLambda3(navController, profileState, 5);
                    { a: String, b: String, c: String, d: String? -> analytics(a, b, c, d); Unit }
                }
                AnalyticsContentScreen(
                    modifier = Modifier,
                    viewModel = analyticsViewModel,
                    onBackClick = handleBack,
                    onNavigationClick = handleNavigation,
                )
                return Unit
            }
        }
    }
}
