/*
 * Builds the social section's navigation graph. Calling an instance with a NavGraphBuilder
 * registers each route class through composableRoute, with four transition slots and a composable
 * body. The constructor holds the state objects and view models the bodies share, so screens on
 * different routes work on the same instances. For example, homeState and feedState reach home,
 * reel, explore and profile, and exploreController serves explore plus its reel and search routes.
 * Most bodies are shared content classes picked by an integer selector. Transitions come from five
 * classes, also picked by an integer. Because the class is itself a (NavGraphBuilder) -> Unit, an
 * instance can be passed wherever a graph-building lambda is expected.
 */
package app.social.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import app.profile.content.SocialProfileViewModel
import app.reel.actions.FeedViewModel
import app.social.AppConfig
import app.social.explore.ScreenContentLambda
import chat.ui.SocialChatScreen
import com.syterex.deshichain.SocialUserProfile.data.local.SocialProfileEntity
import com.syterex.deshichain.SocialNavigation.SocialAccountCenterRoute
import com.syterex.deshichain.SocialNavigation.SocialAccountDeletionRoute
import com.syterex.deshichain.SocialNavigation.SocialAccountVerifyRoute
import com.syterex.deshichain.SocialNavigation.SocialChatRoute
import com.syterex.deshichain.SocialNavigation.SocialContactInformationRoute
import com.syterex.deshichain.SocialNavigation.SocialCreatePostOptionRoute
import com.syterex.deshichain.SocialNavigation.SocialCreateReelPostRoute
import com.syterex.deshichain.SocialNavigation.SocialCreateStoryRoute
import com.syterex.deshichain.SocialNavigation.SocialCreateThoughtPostScreenRoute
import com.syterex.deshichain.SocialNavigation.SocialDashboardEngagementRoute
import com.syterex.deshichain.SocialNavigation.SocialDashboardFollowersRoute
import com.syterex.deshichain.SocialNavigation.SocialDashboardReactionsRoute
import com.syterex.deshichain.SocialNavigation.SocialDashboardRoute
import com.syterex.deshichain.SocialNavigation.SocialDashboardVerifiedFollowersRoute
import com.syterex.deshichain.SocialNavigation.SocialDashboardViewsRoute
import com.syterex.deshichain.SocialNavigation.SocialDeactivateDurationRoute
import com.syterex.deshichain.SocialNavigation.SocialDeactivationRoute
import com.syterex.deshichain.SocialNavigation.SocialExploreReelRoute
import com.syterex.deshichain.SocialNavigation.SocialExploreRoute
import com.syterex.deshichain.SocialNavigation.SocialExploreSearchRoute
import com.syterex.deshichain.SocialNavigation.SocialForgotPasswordRoute
import com.syterex.deshichain.SocialNavigation.SocialHelpCenterRoute
import com.syterex.deshichain.SocialNavigation.SocialHelpTopicRoute
import com.syterex.deshichain.SocialNavigation.SocialHomeRoute
import com.syterex.deshichain.SocialNavigation.SocialImageCropRoute
import com.syterex.deshichain.SocialNavigation.SocialLegalDocRoute
import com.syterex.deshichain.SocialNavigation.SocialNotificationRoute
import com.syterex.deshichain.SocialNavigation.SocialOtherUserFollowersRoute
import com.syterex.deshichain.SocialNavigation.SocialOtherUserProfileRoute
import com.syterex.deshichain.SocialNavigation.SocialPasswordAndSecurityRoute
import com.syterex.deshichain.SocialNavigation.SocialPasswordChangeOtpRoute
import com.syterex.deshichain.SocialNavigation.SocialPasswordChangeRoute
import com.syterex.deshichain.SocialNavigation.SocialPersonalDetailsRoute
import com.syterex.deshichain.SocialNavigation.VallaLioRoute
import com.syterex.deshichain.SocialNavigation.SocialPostDetailScreen
import com.syterex.deshichain.SocialNavigation.SocialProfileEditScreenRoute
import com.syterex.deshichain.SocialNavigation.SocialProfileReelRoute
import com.syterex.deshichain.SocialNavigation.SocialProfileRoute
import com.syterex.deshichain.SocialNavigation.SocialProfileSetupRoute
import com.syterex.deshichain.SocialNavigation.SocialRecordReelRoute
import com.syterex.deshichain.SocialNavigation.SocialReelRoute
import com.syterex.deshichain.SocialNavigation.SocialRegisterScreenRoute
import com.syterex.deshichain.SocialNavigation.SocialResetPasswordRoute
import com.syterex.deshichain.SocialNavigation.SocialSelectEmailRoute
import com.syterex.deshichain.SocialNavigation.SocialSettingRoute
import com.syterex.deshichain.SocialNavigation.SocialShowStoryRoute
import com.syterex.deshichain.SocialNavigation.SocialSignInRoute
import com.syterex.deshichain.SocialNavigation.SocialSplashRoute
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.syterex.deshichain.SocialNavigation.SocialUserProfileFollowersRoute
import navgraph.composableRoute
import reel.actions.ReelViewModel
import routeargs.RouteArgsFactoryB

// Registers every social route with its enter/exit transitions and screen content.
class SocialNavGraph(
    val sessionStore: AppConfig,
    val navController: NavHostController,
    val homeState: State<SocialProfileEntity?>,
    val selectedTab: MutableState<Boolean>,
    val scrollIndex: MutableIntState,
    val feedState: MutableState<Boolean>,
    val profileState: MutableState<Boolean>,
    val reelController: ReelViewModel,
    val reelIndex: MutableIntState,
    val exploreController: FeedViewModel,
    val exploreIndex: MutableIntState,
    val profileIndex: MutableIntState,
    val postController: SocialProfileViewModel,
) : (NavGraphBuilder) -> Unit {

    /**
     * Called with the navigation builder, this registers each route class below exactly once. Most
     * screens come from a shared content class plus an integer selector, so each integer must stay
     * distinct within its class. SocialComposableContent uses 0 to 27 once each, and HomeStateRouteContent
     * uses 0 and 8 to 15.
     */
    override fun invoke(builder: NavGraphBuilder) {
        // In composableLambdaInstance the first argument is the Compose group key, and every route
        // here has a different one, so a copied block needs a fresh key or two lambdas share one
        // identity. Passing true makes the lambda tracked, so its scope can be invalidated and
        // recomposed. Splash uses the two-argument SocialNavContentLambda, while sign-in and profile
        // setup add a leading index.
        composableRoute(
            builder, SocialSplashRoute::class, null, null, null, null,
            composableLambdaInstance(300692813, true, SocialNavContentLambda(sessionStore, navController))
        )

        // Home mixes two transition classes, entering with NavTransitions index 28 and exiting
        // with SocialNavTransitions. As on every route below, each value is built once, and the
        // same object goes into both enter slots, or both exit slots.
        val homeEnter = NavTransitions(28)
        val homeExit = SocialNavTransitions(6)
        // SocialScreenContent is the only body given selectedTab and scrollIndex. It also takes
        // sessionStore, homeState, feedState and profileState, seven arguments in all, the widest
        // set of any route in this graph.
        composableRoute(
            builder, SocialHomeRoute::class, homeEnter, homeExit, homeEnter, homeExit,
            composableLambdaInstance(
                981009718, true,
                SocialScreenContent(sessionStore, navController, homeState, selectedTab, scrollIndex, feedState, profileState)
            )
        )

        // Reel and explore share SocialNavComposable, each with its own controller and index state,
        // and the last argument (0 for reel, 2 for explore) tells them apart. These tab routes and
        // splash register no transitions.
        composableRoute(
            builder, SocialReelRoute::class, null, null, null, null,
            composableLambdaInstance(
                92972181, true,
                SocialNavComposable(reelController, navController, homeState, reelIndex, feedState, 0)
            )
        )

        // Chat takes nothing from this class, so its content is a composable lambda that shows the
        // chat screen rather than a new composableLambdaInstance with a key.
        val chatContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { SocialChatScreen() }
        // The explicit type on chatContent gives the lambda the same AnimatedContentScope receiver
        // and NavBackStackEntry parameter that the keyed instances have. The entry argument is
        // simply ignored here.
        composableRoute(builder, SocialChatRoute::class, null, null, null, null, chatContent)

        // Explore gets exploreController, the same FeedViewModel instance passed later to the
        // explore reel and explore search routes, so all three screens work on one view model
        // object.
        composableRoute(
            builder, SocialExploreRoute::class, null, null, null, null,
            composableLambdaInstance(
                -1683102893, true,
                SocialNavComposable(exploreController, navController, homeState, exploreIndex, feedState, 2)
            )
        )

        // Profile uses the other SocialNavComposable constructor, which takes no controller and
        // receives profileState in addition to feedState.
        composableRoute(
            builder, SocialProfileRoute::class, null, null, null, null,
            composableLambdaInstance(
                1723826866, true,
                SocialNavComposable(navController, homeState, profileIndex, feedState, profileState)
            )
        )

        // Notification enters with RouteArgsFactoryB index 27, the one number that the settings
        // chain further down skips. That chain uses 11 to 26, then 28 and 29.
        val notificationEnter = RouteArgsFactoryB(27)
        // The exit is ScreenTransitions index 5, the one gap in the 0 to 13 run used from personal
        // details through forgot password.
        val notificationExit = ScreenTransitions(5)
        // HomeStateRouteContent pairs its selector with navController and homeState, a State whose
        // SocialProfileEntity may be null. Selector 0 is what this route renders.
        composableRoute(
            builder, SocialNotificationRoute::class, notificationEnter, notificationExit, notificationEnter, notificationExit,
            composableLambdaInstance(835789329, true, HomeStateRouteContent(navController, homeState, 0))
        )

        // Create post option enters with ScreenTransitions 20 but exits with NavTransitions 14.
        // Like home, it mixes classes, and it takes 14 out of the NavTransitions run that the reel
        // and story routes use later.
        val createPostOptionEnter = ScreenTransitions(20)
        val createPostOptionExit = NavTransitions(14)
        // SocialComposableContent selector 21 is registered here, well before selectors 0 to 20.
        // Selectors therefore do not follow registration order across the whole graph, only within
        // the settings run.
        composableRoute(
            builder, SocialCreatePostOptionRoute::class, createPostOptionEnter, createPostOptionExit, createPostOptionEnter, createPostOptionExit,
            composableLambdaInstance(-52248208, true, SocialComposableContent(navController, 21))
        )

        // Post detail, other-user profile and profile reel take NavTransitions pairs 23 and 24,
        // then 25 and 26, then 27 and 29. Index 28 is skipped because home's enter already holds
        // it.
        val postDetailEnter = NavTransitions(23)
        val postDetailExit = NavTransitions(24)
        // Post detail renders HomeStateRouteContent selector 9 and so receives homeState. It
        // shares that State object with the home and tab routes.
        composableRoute(
            builder, SocialPostDetailScreen::class, postDetailEnter, postDetailExit, postDetailEnter, postDetailExit,
            composableLambdaInstance(-940285745, true, HomeStateRouteContent(navController, homeState, 9))
        )

        val otherUserProfileEnter = NavTransitions(25)
        val otherUserProfileExit = NavTransitions(26)
        // Other-user profile is given only navController and selector 23, with no homeState. By
        // contrast, the own-profile tab gets homeState through SocialNavComposable.
        composableRoute(
            builder, SocialOtherUserProfileRoute::class, otherUserProfileEnter, otherUserProfileExit, otherUserProfileEnter, otherUserProfileExit,
            composableLambdaInstance(-1828323282, true, SocialComposableContent(navController, 23))
        )

        val profileReelEnter = NavTransitions(27)
        val profileReelExit = NavTransitions(29)
        // Profile reel uses HomeStateRouteContent selector 10 rather than a reel view model.
        // reelController goes only to the reel tab and to create reel post.
        composableRoute(
            builder, SocialProfileReelRoute::class, profileReelEnter, profileReelExit, profileReelEnter, profileReelExit,
            composableLambdaInstance(-693468128, true, HomeStateRouteContent(navController, homeState, 10))
        )

        // Explore reel and explore search take SocialNavTransitions pairs 0 and 1, then 2 and 3.
        // Each route enters on the even index and exits on the odd one.
        val exploreReelEnter = SocialNavTransitions(0)
        val exploreReelExit = SocialNavTransitions(1)
        // NavScreenContent takes exploreController, navController and homeState. Selector 0 here
        // and 1 for search are the only two ways it is built in this graph.
        composableRoute(
            builder, SocialExploreReelRoute::class, exploreReelEnter, exploreReelExit, exploreReelEnter, exploreReelExit,
            composableLambdaInstance(-1581505665, true, NavScreenContent(exploreController, navController, homeState, 0))
        )

        val exploreSearchEnter = SocialNavTransitions(2)
        val exploreSearchExit = SocialNavTransitions(3)
        // Search is built from the same constructor as explore reel, with selector 1. It receives
        // the identical exploreController instance, so state kept in that view model is shared
        // with the explore tab.
        composableRoute(
            builder, SocialExploreSearchRoute::class, exploreSearchEnter, exploreSearchExit, exploreSearchEnter, exploreSearchExit,
            composableLambdaInstance(1825424094, true, NavScreenContent(exploreController, navController, homeState, 1))
        )

        // Other-user followers and user-profile followers both render HomeStateRouteContent,
        // selectors 11 and 12. Their SocialNavTransitions pairs are 4 and 5, then 7 and 8,
        // stepping over index 6.
        val otherUserFollowersEnter = SocialNavTransitions(4)
        val otherUserFollowersExit = SocialNavTransitions(5)
        composableRoute(
            builder, SocialOtherUserFollowersRoute::class, otherUserFollowersEnter, otherUserFollowersExit, otherUserFollowersEnter, otherUserFollowersExit,
            composableLambdaInstance(937386557, true, HomeStateRouteContent(navController, homeState, 11))
        )

        val userProfileFollowersEnter = SocialNavTransitions(7)
        val userProfileFollowersExit = SocialNavTransitions(8)
        // User-profile followers differs from the other-user followers route only in its selector
        // and transition indices. Both receive the same navController and homeState.
        composableRoute(
            builder, SocialUserProfileFollowersRoute::class, userProfileFollowersEnter, userProfileFollowersExit, userProfileFollowersEnter, userProfileFollowersExit,
            composableLambdaInstance(49349020, true, HomeStateRouteContent(navController, homeState, 12))
        )

        // Dashboard, its followers lists and post analytics use SocialComposableContent (24 to 27). Views,
        // engagement and reactions use HomeStateRouteContent (13 to 15) and so also receive
        // homeState. The SocialNavTransitions index of an enter slot must be one of its enter
        // transitions and that of an exit slot one of its exits (14, 21 and 22 are not
        // transitions); 6 belongs to the home exit.
        val dashboardEnter = SocialNavTransitions(9)
        // Dashboard exits with 10 and enters with 9, continuing the SocialNavTransitions count
        // straight on from the followers routes' 7 and 8.
        val dashboardExit = SocialNavTransitions(10)
        composableRoute(
            builder, SocialDashboardRoute::class, dashboardEnter, dashboardExit, dashboardEnter, dashboardExit,
            composableLambdaInstance(-838688517, true, SocialComposableContent(navController, 24))
        )

        // Views reverses the usual order, entering with 12 and exiting with 11. It is the first of
        // the three analytics routes that also receive homeState.
        val dashboardViewsEnter = SocialNavTransitions(12)
        val dashboardViewsExit = SocialNavTransitions(11)
        composableRoute(
            builder, SocialDashboardViewsRoute::class, dashboardViewsEnter, dashboardViewsExit, dashboardViewsEnter, dashboardViewsExit,
            composableLambdaInstance(-1726726054, true, HomeStateRouteContent(navController, homeState, 13))
        )

        // Engagement enters with index 15 and exits with 13. Reactions below enters with 15 as
        // well, so one transition index can serve more than one route.
        val dashboardEngagementEnter = SocialNavTransitions(15)
        val dashboardEngagementExit = SocialNavTransitions(13)
        composableRoute(
            builder, SocialDashboardEngagementRoute::class, dashboardEngagementEnter, dashboardEngagementExit, dashboardEngagementEnter, dashboardEngagementExit,
            composableLambdaInstance(1680203705, true, HomeStateRouteContent(navController, homeState, 14))
        )

        // This is a separate SocialNavTransitions(15) object from engagement's. Changing this
        // value alters only reactions' enter.
        val dashboardReactionsEnter = SocialNavTransitions(15)
        // Reactions exits with 16, which post analytics also uses as its exit further down.
        val dashboardReactionsExit = SocialNavTransitions(16)
        composableRoute(
            builder, SocialDashboardReactionsRoute::class, dashboardReactionsEnter, dashboardReactionsExit, dashboardReactionsEnter, dashboardReactionsExit,
            composableLambdaInstance(792166168, true, HomeStateRouteContent(navController, homeState, 15))
        )

        // Dashboard followers enters with 17 and exits with 19. Verified followers reuses 19 for
        // its exit, while 18 goes to post analytics' enter.
        val dashboardFollowersEnter = SocialNavTransitions(17)
        val dashboardFollowersExit = SocialNavTransitions(19)
        composableRoute(
            builder, SocialDashboardFollowersRoute::class, dashboardFollowersEnter, dashboardFollowersExit, dashboardFollowersEnter, dashboardFollowersExit,
            composableLambdaInstance(-95871369, true, SocialComposableContent(navController, 25))
        )

        // Verified followers enters with 20, the highest SocialNavTransitions enter among the
        // dashboard routes. Only settings' enter, 23, sits above it in this graph.
        val verifiedFollowersEnter = SocialNavTransitions(20)
        val verifiedFollowersExit = SocialNavTransitions(19)
        composableRoute(
            builder, SocialDashboardVerifiedFollowersRoute::class, verifiedFollowersEnter, verifiedFollowersExit, verifiedFollowersEnter, verifiedFollowersExit,
            composableLambdaInstance(1842139297, true, SocialComposableContent(navController, 26))
        )

        val postAnalyticsEnter = SocialNavTransitions(18)
        val postAnalyticsExit = SocialNavTransitions(16)
        // VallaLioRoute takes the last SocialComposableContent selector, 27, entering with
        // SocialNavTransitions 18 and exiting with 16.
        composableRoute(
            builder, VallaLioRoute::class, postAnalyticsEnter, postAnalyticsExit, postAnalyticsEnter, postAnalyticsExit,
            composableLambdaInstance(954101760, true, SocialComposableContent(navController, 27))
        )

        // Settings through account deletion take SocialComposableContent indices 0 to 13 in registration
        // order. Their transitions move from RouteArgsFactoryB to ScreenTransitions at personal
        // details, whose enter and exit come from different classes.
        val settingEnter = SocialNavTransitions(23)
        // Settings enters with SocialNavTransitions 23 but exits with RouteArgsFactoryB 11. That
        // exit starts the RouteArgsFactoryB pairs the next routes continue in steps of two.
        val settingExit = RouteArgsFactoryB(11)
        composableRoute(
            builder, SocialSettingRoute::class, settingEnter, settingExit, settingEnter, settingExit,
            composableLambdaInstance(66064223, true, SocialComposableContent(navController, 0))
        )

        // Help center and help topic take RouteArgsFactoryB 12 and 13, then 14 and 15. Each
        // route's enter is one above the previous route's exit.
        val helpCenterEnter = RouteArgsFactoryB(12)
        val helpCenterExit = RouteArgsFactoryB(13)
        composableRoute(
            builder, SocialHelpCenterRoute::class, helpCenterEnter, helpCenterExit, helpCenterEnter, helpCenterExit,
            composableLambdaInstance(-821973314, true, SocialComposableContent(navController, 1))
        )

        val helpTopicEnter = RouteArgsFactoryB(14)
        val helpTopicExit = RouteArgsFactoryB(15)
        composableRoute(
            builder, SocialHelpTopicRoute::class, helpTopicEnter, helpTopicExit, helpTopicEnter, helpTopicExit,
            composableLambdaInstance(-1710010851, true, SocialComposableContent(navController, 2))
        )

        // Legal document continues the chain with 16 and 17 and renders selector 3.
        val legalDocEnter = RouteArgsFactoryB(16)
        val legalDocExit = RouteArgsFactoryB(17)
        composableRoute(
            builder, SocialLegalDocRoute::class, legalDocEnter, legalDocExit, legalDocEnter, legalDocExit,
            composableLambdaInstance(1696918908, true, SocialComposableContent(navController, 3))
        )

        // Password and security takes 18 and 19 and selector 4. It is followed by the
        // password-change, email and code routes, in the same order as selectors 5 to 7.
        val passwordAndSecurityEnter = RouteArgsFactoryB(18)
        val passwordAndSecurityExit = RouteArgsFactoryB(19)
        composableRoute(
            builder, SocialPasswordAndSecurityRoute::class, passwordAndSecurityEnter, passwordAndSecurityExit, passwordAndSecurityEnter, passwordAndSecurityExit,
            composableLambdaInstance(808881371, true, SocialComposableContent(navController, 4))
        )

        val passwordChangeEnter = RouteArgsFactoryB(20)
        val passwordChangeExit = RouteArgsFactoryB(21)
        composableRoute(
            builder, SocialPasswordChangeRoute::class, passwordChangeEnter, passwordChangeExit, passwordChangeEnter, passwordChangeExit,
            composableLambdaInstance(-79156166, true, SocialComposableContent(navController, 5))
        )

        // Select email sits between password change and the password-change code route. Its
        // selector 6 lies between theirs, and its transitions 22 and 23 between their pairs.
        val selectEmailEnter = RouteArgsFactoryB(22)
        val selectEmailExit = RouteArgsFactoryB(23)
        composableRoute(
            builder, SocialSelectEmailRoute::class, selectEmailEnter, selectEmailExit, selectEmailEnter, selectEmailExit,
            composableLambdaInstance(-967193703, true, SocialComposableContent(navController, 6))
        )

        // The password-change code route takes RouteArgsFactoryB 24 and 25 and selector 7.
        val passwordChangeOtpEnter = RouteArgsFactoryB(24)
        val passwordChangeOtpExit = RouteArgsFactoryB(25)
        composableRoute(
            builder, SocialPasswordChangeOtpRoute::class, passwordChangeOtpEnter, passwordChangeOtpExit, passwordChangeOtpEnter, passwordChangeOtpExit,
            composableLambdaInstance(-1855231240, true, SocialComposableContent(navController, 7))
        )

        val accountCenterEnter = RouteArgsFactoryB(26)
        // Account center exits with 28 because 27 went to notification's enter. The chain then
        // ends at 29 on personal details.
        val accountCenterExit = RouteArgsFactoryB(28)
        composableRoute(
            builder, SocialAccountCenterRoute::class, accountCenterEnter, accountCenterExit, accountCenterEnter, accountCenterExit,
            composableLambdaInstance(82779426, true, SocialComposableContent(navController, 8))
        )

        // Personal details enters with RouteArgsFactoryB 29, the last value of that chain. It
        // exits with ScreenTransitions 0, the first value of the chain that follows.
        val personalDetailsEnter = RouteArgsFactoryB(29)
        val personalDetailsExit = ScreenTransitions(0)
        composableRoute(
            builder, SocialPersonalDetailsRoute::class, personalDetailsEnter, personalDetailsExit, personalDetailsEnter, personalDetailsExit,
            composableLambdaInstance(-805258111, true, SocialComposableContent(navController, 9))
        )

        // Contact information takes ScreenTransitions 1 and 2 and selector 10.
        val contactInformationEnter = ScreenTransitions(1)
        val contactInformationExit = ScreenTransitions(2)
        composableRoute(
            builder, SocialContactInformationRoute::class, contactInformationEnter, contactInformationExit, contactInformationEnter, contactInformationExit,
            composableLambdaInstance(-1693295648, true, SocialComposableContent(navController, 10))
        )

        // Deactivation takes ScreenTransitions 3 and 4. Deactivate duration continues with 6 and
        // 7, since 5 belongs to notification's exit.
        val deactivationEnter = ScreenTransitions(3)
        val deactivationExit = ScreenTransitions(4)
        composableRoute(
            builder, SocialDeactivationRoute::class, deactivationEnter, deactivationExit, deactivationEnter, deactivationExit,
            composableLambdaInstance(1713634111, true, SocialComposableContent(navController, 11))
        )

        val deactivateDurationEnter = ScreenTransitions(6)
        val deactivateDurationExit = ScreenTransitions(7)
        composableRoute(
            builder, SocialDeactivateDurationRoute::class, deactivateDurationEnter, deactivateDurationExit, deactivateDurationEnter, deactivateDurationExit,
            composableLambdaInstance(825596574, true, SocialComposableContent(navController, 12))
        )

        // Account deletion takes ScreenTransitions 8 and 9 and selector 13, the last of the
        // settings run.
        val accountDeletionEnter = ScreenTransitions(8)
        val accountDeletionExit = ScreenTransitions(9)
        composableRoute(
            builder, SocialAccountDeletionRoute::class, accountDeletionEnter, accountDeletionExit, accountDeletionEnter, accountDeletionExit,
            composableLambdaInstance(-62440963, true, SocialComposableContent(navController, 13))
        )

        // Sign-in sets only its exit slots, and its content takes sessionStore through
        // SocialNavContentLambda with index 0.
        val signInExit = ScreenTransitions(10)
        // Sign-in is registered after the settings routes, yet it keeps the ScreenTransitions
        // numbering going. Its exit 10 follows account deletion's 9 and comes before account
        // verify's 11.
        composableRoute(
            builder, SocialSignInRoute::class, null, signInExit, null, signInExit,
            composableLambdaInstance(-950478500, true, SocialNavContentLambda(0, sessionStore, navController))
        )

        // Account verify takes ScreenTransitions 11 and 12 and selector 14. That opens selectors
        // 14 to 17, used by account verify, forgot password, reset password and register.
        val accountVerifyEnter = ScreenTransitions(11)
        val accountVerifyExit = ScreenTransitions(12)
        composableRoute(
            builder, SocialAccountVerifyRoute::class, accountVerifyEnter, accountVerifyExit, accountVerifyEnter, accountVerifyExit,
            composableLambdaInstance(-1838516037, true, SocialComposableContent(navController, 14))
        )

        // Forgot password enters with 13 and exits with 15. Reset password and register then
        // continue with consecutive pairs.
        val forgotPasswordEnter = ScreenTransitions(13)
        val forgotPasswordExit = ScreenTransitions(15)
        composableRoute(
            builder, SocialForgotPasswordRoute::class, forgotPasswordEnter, forgotPasswordExit, forgotPasswordEnter, forgotPasswordExit,
            composableLambdaInstance(1568413722, true, SocialComposableContent(navController, 15))
        )

        val resetPasswordEnter = ScreenTransitions(16)
        val resetPasswordExit = ScreenTransitions(17)
        composableRoute(
            builder, SocialResetPasswordRoute::class, resetPasswordEnter, resetPasswordExit, resetPasswordEnter, resetPasswordExit,
            composableLambdaInstance(680376185, true, SocialComposableContent(navController, 16))
        )

        // Register takes ScreenTransitions 18 and 19 and selector 17. It is the last route before
        // profile setup switches to RouteTransitions for its exit.
        val registerEnter = ScreenTransitions(18)
        val registerExit = ScreenTransitions(19)
        composableRoute(
            builder, SocialRegisterScreenRoute::class, registerEnter, registerExit, registerEnter, registerExit,
            composableLambdaInstance(-1676580445, true, SocialComposableContent(navController, 17))
        )

        // Profile setup shares SocialNavContentLambda with splash and sign-in, so all three receive
        // the same sessionStore. Its exit comes from RouteTransitions, a fourth transition class.
        val profileSetupEnter = ScreenTransitions(23)
        // RouteTransitions 1 is profile setup's exit. The only other RouteTransitions values here
        // are the thought-post pair below, 18 and 29.
        val profileSetupExit = RouteTransitions(1)
        // SocialNavContentLambda is built with index 2 here, after sign-in's 0. Together with
        // splash's two-argument form, these are its three registrations in this graph.
        composableRoute(
            builder, SocialProfileSetupRoute::class, profileSetupEnter, profileSetupExit, profileSetupEnter, profileSetupExit,
            composableLambdaInstance(1730349314, true, SocialNavContentLambda(2, sessionStore, navController))
        )

        val thoughtPostEnter = RouteTransitions(18)
        val thoughtPostExit = RouteTransitions(29)
        // postController, the SocialProfileViewModel, reaches only this route, through
        // ScreenContentLambda selector 2. Create reel post calls the same class with navController
        // first and reelController second.
        composableRoute(
            builder, SocialCreateThoughtPostScreenRoute::class, thoughtPostEnter, thoughtPostExit, thoughtPostEnter, thoughtPostExit,
            composableLambdaInstance(842311777, true, ScreenContentLambda(postController, navController, sessionStore, 2))
        )

        // Record reel through create story take NavTransitions 12 to 22 in pairs. Index 14 already
        // belongs to create post option's exit, so record reel ends on 13 and create reel post
        // starts at 15.
        val recordReelEnter = NavTransitions(12)
        val recordReelExit = NavTransitions(13)
        composableRoute(
            builder, SocialRecordReelRoute::class, recordReelEnter, recordReelExit, recordReelEnter, recordReelExit,
            composableLambdaInstance(-45725760, true, SocialComposableContent(navController, 18))
        )

        val createReelPostEnter = NavTransitions(15)
        val createReelPostExit = NavTransitions(16)
        // Create reel post uses ScreenContentLambda selector 3 with reelController. It therefore
        // works on the same ReelViewModel instance as the reel tab.
        composableRoute(
            builder, SocialCreateReelPostRoute::class, createReelPostEnter, createReelPostExit, createReelPostEnter, createReelPostExit,
            composableLambdaInstance(-933763297, true, ScreenContentLambda(navController, reelController, sessionStore, 3))
        )

        val profileEditEnter = NavTransitions(17)
        val profileEditExit = NavTransitions(18)
        // Profile edit takes NavTransitions 17 and 18 and renders SocialComposableContent selector
        // 19.
        composableRoute(
            builder, SocialProfileEditScreenRoute::class, profileEditEnter, profileEditExit, profileEditEnter, profileEditExit,
            composableLambdaInstance(-1821800834, true, SocialComposableContent(navController, 19))
        )

        val imageCropEnter = NavTransitions(19)
        val imageCropExit = NavTransitions(20)
        // Image crop takes NavTransitions 19 and 20 and renders selector 20.
        composableRoute(
            builder, SocialImageCropRoute::class, imageCropEnter, imageCropExit, imageCropEnter, imageCropExit,
            composableLambdaInstance(1585128925, true, SocialComposableContent(navController, 20))
        )

        val createStoryEnter = NavTransitions(21)
        val createStoryExit = NavTransitions(22)
        // Create story takes NavTransitions 21 and 22 and renders selector 22. Selector 21,
        // between image crop and create story, belongs to create post option, registered near the
        // top.
        composableRoute(
            builder, SocialCreateStoryRoute::class, createStoryEnter, createStoryExit, createStoryEnter, createStoryExit,
            composableLambdaInstance(697091388, true, SocialComposableContent(navController, 22))
        )

        // Show story is the last route registered. Like the tab routes, it passes null in every
        // transition slot, and it receives homeState through HomeStateRouteContent selector 8.
        composableRoute(
            builder, SocialShowStoryRoute::class, null, null, null, null,
            composableLambdaInstance(-190946149, true, HomeStateRouteContent(navController, homeState, 8))
        )
    }
}
