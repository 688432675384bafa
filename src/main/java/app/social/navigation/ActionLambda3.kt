package app.social.navigation

import analytics.AnalyticsContentScreen
import analytics.AnalyticsPostsScreen
import analytics.AnalyticsScreen
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.toRoute
import com.syterex.deshichain.SocialNavigation.SocialHomeRoute
import com.syterex.deshichain.SocialNavigation.SocialOtherUserFollowersRoute
import com.syterex.deshichain.SocialNavigation.VallaLioRoute
import com.syterex.deshichain.SocialNavigation.SocialPostDetailScreen
import com.syterex.deshichain.SocialNavigation.SocialShowStoryRoute
import com.syterex.deshichain.SocialNavigation.SocialUserProfileFollowersRoute
import com.syterex.deshichain.SocialUserProfile.data.local.SocialProfileEntity
import effects.ViewModelDisposableEffect
import app.feed.FeedViewModel
import feedui.FeedScreen
import followers.UserFollowersScreen
import postdetail.PostDetailScreen
import social.postdetail.PostDetailViewModel
import app.profile.social.ReelsViewModel
import app.profile.social.SocialOtherUserProfileViewModel
import profilescreens.OtherUserFollowersScreen
import profilescreens.ReelsScreen
import story.StoryViewerScreen

/**
 * Shared body for several navigation lambdas; [caseIndex] selects which one runs.
 * The composable cases receive (scope, back stack entry, composer, changed flags),
 * the others (postId, postContent, mediaType, optional last argument).
 */
class ActionLambda3(
    val navController: NavController,
    val profileState: State<SocialProfileEntity?>,
    val caseIndex: Int
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Casts below assume the caller's argument shapes: a wrong type throws ClassCastException
     * rather than being ignored. Every case returns Unit, so the result carries no information.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?
    ) : Any? {
        // Any caseIndex outside 0 to 14 falls through to the else branch and shows the content
        // analytics screen. It does not fail.
        when (caseIndex) {
            0 -> {
                val composer = p3 as Composer
                // There are no remember keys, so the home entry is looked up once per composition
                // and kept across recompositions.
                val feedParentEntry = remember {
                    // getBackStackEntry throws IllegalArgumentException when SocialHomeRoute is
                    // not on the back stack. This case has no fallback, unlike case 8, so the feed
                    // must only be shown under that route.
                    navController.getBackStackEntry(SocialHomeRoute)
                }
                // The view model is scoped to the home entry rather than to the current
                // destination. Case 8 asks for the same entry, so the feed and story viewer can
                // share one FeedViewModel.
                val feedViewModel = hiltViewModel<FeedViewModel>(feedParentEntry)
                val feedLifecycleEffect = remember(feedViewModel) {
                    ViewModelDisposableEffect(feedViewModel, 27)
                }
                // The effect is keyed on the view model and is disposed and re-run only when a
                // different FeedViewModel instance arrives.
                DisposableEffect(feedViewModel, feedLifecycleEffect)
                // Handlers are remembered with their inputs as keys, so recompositions pass the
                // same callback instances to the screen. New ones are built only when
                // navController or profileState change.
                val handleFeedAction = remember(navController) {
                    NavBackLambda(navController, 25)
                }
                val handleFeedNavigation = remember(navController) {
                    NavigateActionLambda(navController, 0)
                }
                val handlePostClick = remember(profileState, navController) {
                    ChartColorsVariant2(navController, profileState, 4)
                }
                val handleAuthorClick = remember(
                    navController,
                    profileState
                ) {
                    ChartColorsVariant2(navController, profileState, 5)
                }
                FeedScreen(
                    modifier = null,
                    viewModel = feedViewModel,
                    onAction = handleFeedAction,
                    onNavigation = handleFeedNavigation,
                    onPostClick = handlePostClick,
                    onAuthorClick = handleAuthorClick,
                    composer = composer,
                    changed = 0
                )
                return Unit
            }

            1 -> {
                // The profile is read from the State when the click happens, not when this lambda
                // was built, so a profile that loads later is still used.
                val profile = profileState.value
                // Cases 1 to 7 all build the same route. p1, p2 and p3 must be Strings and p4 may
                // be null. With no profile loaded, name and username become "", level becomes 0
                // and profileImage stays null.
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

            8 -> {
                val backStackEntry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                // toRoute decodes the typed arguments stored in this entry. authorId and
                // startAtLast come from there, not from p1.
                val navArgs = backStackEntry.toRoute<SocialShowStoryRoute>()
                // Keyed on this story entry, so the lookup repeats only for a new entry. The
                // fallback order is: home entry, then the result of c(), then this story entry.
                // The last one scopes a fresh FeedViewModel to the story itself.
                val feedParentEntry = remember(backStackEntry) {
                    // Fall back to another entry when the home route is not on the back stack
                    try {
                        navController.getBackStackEntry(SocialHomeRoute)
                    } catch (_: IllegalArgumentException) {
                        navController.c() ?: backStackEntry
                    }
                }
                val feedViewModel = hiltViewModel<FeedViewModel>(feedParentEntry)
                val authorId = navArgs.authorId
                val startAtLast = navArgs.startAtLast
                // This is null until a profile is loaded. The screen receives it as is.
                val userId = profileState.value?.id
                val handleBack = remember(navController, backStackEntry) {
                    kotlinx.serialization.internal.b_2(15, navController, backStackEntry)
                }
                val handleActionItemClick = remember(
                    navController,
                    backStackEntry
                ) {
                    RouteLambda(navController, backStackEntry, 0)
                }
                val handlePostActionClick = remember(
                    navController,
                    backStackEntry
                ) {
                    RouteLambda(navController, backStackEntry, 1)
                }
                StoryViewerScreen(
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
                    composer = composer,
                    changed = 0,
                    changed1 = 0
                )
                return Unit
            }

            9 -> {
                val backStackEntry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                // The view model is scoped to this destination's entry and is cleared when the
                // entry leaves the back stack.
                val detailViewModel = hiltViewModel<PostDetailViewModel>(backStackEntry)
                // fromDeepLink is passed through so the screen can tell how it was reached. Back
                // is still handled by the NavBackLambda below.
                val fromDeepLink = backStackEntry.toRoute<SocialPostDetailScreen>().fromDeepLink
                val userId = profileState.value?.id
                val handleBack = remember(navController) {
                    NavBackLambda(
                        navController,
                        19
                    )
                }
                val handlePostAction = remember(navController, profileState) {
                    ChartColorsVariant2(navController, profileState, 3)
                }
                val handleNavigation = remember(navController, profileState) {
                    // The same class with case 4 opens the post analytics route built above.
                    ActionLambda3(navController, profileState, 4)
                }
                PostDetailScreen(
                    modifier = null,
                    viewModel = detailViewModel,
                    currentUserId = userId,
                    fromDeepLink = fromDeepLink,
                    onBack = handleBack,
                    onPostAction = handlePostAction,
                    onNavigation = handleNavigation,
                    composer = composer,
                    changed = 0
                )
                return Unit
            }

            10 -> {
                val backStackEntry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                val reelsViewModel = hiltViewModel<ReelsViewModel>(backStackEntry)
                val handleBack = remember(navController) {
                    ExploreConstants(
                        navController,
                        0
                    )
                }
                val handleAction = remember(navController, profileState) {
                    ChartColorsVariant2(navController, profileState, 0)
                }
                ReelsScreen(
                    modifier = null,
                    viewModel = reelsViewModel,
                    onBack = handleBack,
                    onUserClick = handleAction,
                    composer = composer,
                    changed = 0
                )
                return Unit
            }

            11 -> {
                val backStackEntry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                // The arguments are read from the entry's route. The view model is scoped to the
                // same entry, so each followers destination gets its own instance.
                val navArgs = backStackEntry.toRoute<SocialOtherUserFollowersRoute>()
                val otherUserViewModel = hiltViewModel<SocialOtherUserProfileViewModel>(backStackEntry)
                val profileName = navArgs.profileName
                val initialTab = navArgs.initialTab
                val handleBack = remember(navController) {
                    ExploreConstants(
                        navController,
                        12
                    )
                }
                val handleUserClick = remember(navController, profileState) {
                    NavigateWithStateLambda(
                        navController,
                        profileState,
                        1
                    )
                }
                OtherUserFollowersScreen(
                    modifier = null,
                    profileName = profileName,
                    initialTabIndex = initialTab,
                    onBack = handleBack,
                    onUserClick = handleUserClick,
                    viewModel = otherUserViewModel,
                    composer = composer,
                    changed = 0
                )
                return Unit
            }

            12 -> {
                val backStackEntry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                // Only initialTab is taken from the route. This screen receives no view model
                // here.
                val initialTab = backStackEntry.toRoute<SocialUserProfileFollowersRoute>().initialTab
                val handleBack = remember(navController) {
                    NavBackLambda(
                        navController,
                        7
                    )
                }
                val handleUserClick = remember(navController, profileState) {
                    NavigateWithStateLambda(
                        navController,
                        profileState,
                        3
                    )
                }
                UserFollowersScreen(
                    modifier = null,
                    initialTabIndex = initialTab,
                    onBack = handleBack,
                    onUserClick = handleUserClick,
                    onNavigateToFollowRequests = null,
                    composer = composer,
                    changed = 0
                )
                return Unit
            }

            13 -> {
                val composer = p3 as Composer
                // rememberAnalyticsViewModel is given the navController, so the three analytics
                // screens depend on how it chooses an owner entry.
                val analyticsViewModel = rememberAnalyticsViewModel(navController, composer)
                val loadEffect = remember(analyticsViewModel) {
                    // The last argument, 0, 1 or 2, differs between the three analytics cases and
                    // selects what is loaded.
                    AnalyticsLaunchEffect(analyticsViewModel, null, 0)
                }
                // Keyed on Unit, so the load runs once when this destination enters composition.
                // It is not restarted on recomposition or when analyticsViewModel changes
                // identity.
                LaunchedEffect(Unit, loadEffect)
                val handleBack = remember(navController) {
                    NavBackLambda(
                        navController,
                        11
                    )
                }
                val handleNavigation = remember(navController, profileState) {
                    // Case 3 is one of the analytics-route cases. Cases 13, 14 and else use 3, 6
                    // and 5, and all open the same route.
                    ActionLambda3(navController, profileState, 3)
                }
                AnalyticsScreen(
                    modifier = null,
                    viewModel = analyticsViewModel,
                    onBackClick = handleBack,
                    onNavigationClick = handleNavigation,
                    composer = composer,
                    changed = 0
                )
                return Unit
            }

            14 -> {
                val composer = p3 as Composer
                val analyticsViewModel = rememberAnalyticsViewModel(navController, composer)
                val loadEffect = remember(analyticsViewModel) {
                    AnalyticsLaunchEffect(analyticsViewModel, null, 1)
                }
                LaunchedEffect(Unit, loadEffect)
                val handleBack = remember(navController) {
                    NavBackLambda(
                        navController,
                        28
                    )
                }
                val handleNavigation = remember(navController, profileState) {
                    ActionLambda3(navController, profileState, 6)
                }
                AnalyticsPostsScreen(
                    modifier = null,
                    viewModel = analyticsViewModel,
                    onBack = handleBack,
                    onNavigation = handleNavigation,
                    composer = composer,
                    changed = 0
                )
                return Unit
            }

            else -> {
                // p1 and p2 are not used in this branch. Only the Composer in p3 is needed.
                val composer = p3 as Composer
                val analyticsViewModel = rememberAnalyticsViewModel(navController, composer)
                val loadEffect = remember(analyticsViewModel) {
                    AnalyticsLaunchEffect(analyticsViewModel, null, 2)
                }
                LaunchedEffect(Unit, loadEffect)
                val handleBack = remember(navController) {
                    NavBackLambda(
                        navController,
                        20
                    )
                }
                val handleNavigation = remember(navController, profileState) {
                    ActionLambda3(navController, profileState, 5)
                }
                AnalyticsContentScreen(
                    modifier = null,
                    viewModel = analyticsViewModel,
                    onBackClick = handleBack,
                    onNavigationClick = handleNavigation,
                    composer = composer,
                    changed = 0
                )
                return Unit
            }
        }
    }
}
