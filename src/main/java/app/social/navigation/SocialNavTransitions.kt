/*
 * Maps an id to either a screen transition or a set of navigate options for the social graph. Most
 * ids take an AnimatedContentTransitionScope and return either the shared default enter or exit
 * transition or a slide combined with a fade of fixed length. Ids 21 to 28, and any id not listed,
 * take a NavOptionsBuilder, pop the back stack inclusively through popUpInclusive and return Unit.
 * The result is typed Any?, so the caller must cast it back to the expected transition or Unit.
 */
package app.social.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import com.syterex.deshichain.SocialNavigation.SocialAccountVerifyRoute
import com.syterex.deshichain.SocialNavigation.SocialHomeRoute
import com.syterex.deshichain.SocialNavigation.SocialSignInRoute
import com.syterex.deshichain.SocialNavigation.SocialSplashRoute
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder

/**
 * Screen transitions and navigate options of the social navigation graph, picked by [id].
 */
class SocialNavTransitions(val id: Int) : (Any?) -> Any? {
    /** Pops the target entry too (NavTransitions ids 0 to 11 set inclusive). */
    @Suppress("UNCHECKED_CAST")
    private val popUpInclusive = NavTransitions(0) as (PopUpToBuilder) -> Unit

    /**
     * The argument must be of the type the chosen id expects; otherwise the cast throws
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? =
        when (id) {
            0 -> defaultEnterTransition(o as AnimatedContentTransitionScope<NavBackStackEntry>)
            1 -> defaultExitTransition(o as AnimatedContentTransitionScope<NavBackStackEntry>)
            2 -> defaultEnterTransition(o as AnimatedContentTransitionScope<NavBackStackEntry>)
            3 -> defaultExitTransition(o as AnimatedContentTransitionScope<NavBackStackEntry>)
            4 -> defaultEnterTransition(o as AnimatedContentTransitionScope<NavBackStackEntry>)
            // The + runs the slide and the fade together, both over 1500 ms, as the screen leaves
            // to the right.
            5 -> {
                val scope = o as AnimatedContentTransitionScope<NavBackStackEntry>
                scope.slideOutOfContainer(
                    AnimatedContentTransitionScope.SlideDirection.Right,
                    animationSpec = tween(durationMillis = 1500),
                ) + fadeOut(animationSpec = tween(durationMillis = 1500))
            }
            6 -> defaultExitTransition(o as AnimatedContentTransitionScope<NavBackStackEntry>)
            7 -> defaultEnterTransition(o as AnimatedContentTransitionScope<NavBackStackEntry>)
            8 -> defaultExitTransition(o as AnimatedContentTransitionScope<NavBackStackEntry>)
            9 -> defaultEnterTransition(o as AnimatedContentTransitionScope<NavBackStackEntry>)
            // This transition does not cast or use the argument at all, and only fades out over
            // 600 ms.
            10 -> fadeOut(animationSpec = tween(durationMillis = 600))
            11 -> defaultExitTransition(o as AnimatedContentTransitionScope<NavBackStackEntry>)
            12 -> defaultEnterTransition(o as AnimatedContentTransitionScope<NavBackStackEntry>)
            13 -> defaultExitTransition(o as AnimatedContentTransitionScope<NavBackStackEntry>)
            // Returns the argument unchanged, cast to Int, so a non-Int value throws.
            14 -> o as Int
            15 -> defaultEnterTransition(o as AnimatedContentTransitionScope<NavBackStackEntry>)
            16 -> defaultExitTransition(o as AnimatedContentTransitionScope<NavBackStackEntry>)
            17 -> defaultEnterTransition(o as AnimatedContentTransitionScope<NavBackStackEntry>)
            // Ids 18 and 20 build the same 1000 ms enter: the screen slides in toward the left
            // while fading in.
            18 -> {
                val scope = o as AnimatedContentTransitionScope<NavBackStackEntry>
                scope.slideIntoContainer(
                    AnimatedContentTransitionScope.SlideDirection.Left,
                    animationSpec = tween(durationMillis = 1000),
                ) + fadeIn(animationSpec = tween(durationMillis = 1000))
            }
            19 -> {
                val scope = o as AnimatedContentTransitionScope<NavBackStackEntry>
                scope.slideOutOfContainer(
                    AnimatedContentTransitionScope.SlideDirection.Right,
                    animationSpec = tween(durationMillis = 1000),
                ) + fadeOut(animationSpec = tween(durationMillis = 1000))
            }
            20 -> {
                val scope = o as AnimatedContentTransitionScope<NavBackStackEntry>
                scope.slideIntoContainer(
                    AnimatedContentTransitionScope.SlideDirection.Left,
                    animationSpec = tween(durationMillis = 1000),
                ) + fadeIn(animationSpec = tween(durationMillis = 1000))
            }
            21 -> {
                val builder = o as NavOptionsBuilder
                // Ids 21, 24, 25 and the fallback all set these same options.
                builder.popUpTo(0, popUpInclusive)
                Unit
            }
            // The home entry itself is popped. launchSingleTop keeps a second copy off the top of
            // the stack. restoreState brings back any state that was saved earlier for the
            // destination.
            22 -> {
                val builder = o as NavOptionsBuilder
                builder.popUpTo(SocialHomeRoute, popUpInclusive)
                builder.launchSingleTop = true
                builder.restoreState = true
                Unit
            }
            23 -> {
                val scope = o as AnimatedContentTransitionScope<NavBackStackEntry>
                // A short 300 ms version of the slide-and-fade enter used by ids 18 and 20.
                scope.slideIntoContainer(
                    AnimatedContentTransitionScope.SlideDirection.Left,
                    animationSpec = tween(durationMillis = 300),
                ) + fadeIn(animationSpec = tween(durationMillis = 300))
            }
            24 -> {
                val builder = o as NavOptionsBuilder
                builder.popUpTo(0, popUpInclusive)
                Unit
            }
            25 -> {
                val builder = o as NavOptionsBuilder
                builder.popUpTo(0, popUpInclusive)
                Unit
            }
            26 -> {
                val builder = o as NavOptionsBuilder
                // Clears the back stack up to and including the sign-in entry.
                builder.popUpTo(SocialSignInRoute, popUpInclusive)
                Unit
            }
            27 -> {
                val builder = o as NavOptionsBuilder
                // Clears the back stack up to and including the splash entry.
                builder.popUpTo(SocialSplashRoute.INSTANCE, popUpInclusive)
                Unit
            }
            28 -> {
                val builder = o as NavOptionsBuilder
                // Pops up to and including the verify-account route built with false.
                builder.popUpTo(SocialAccountVerifyRoute(false), popUpInclusive)
                Unit
            }
            else -> {
                val builder = o as NavOptionsBuilder
                builder.popUpTo(0, popUpInclusive)
                Unit
            }
        }
}
