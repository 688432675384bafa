package app.social.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import com.syterex.deshichain.SocialNavigation.SocialAccountVerifyRoute
import com.syterex.deshichain.SocialNavigation.SocialHomeRoute
import com.syterex.deshichain.SocialNavigation.SocialSignInRoute
import com.syterex.deshichain.SocialNavigation.SocialSplashRoute
import q4.k
import q4.o0_2

/**
 * Screen transitions and navigate options of the social navigation graph, picked by [id].
 */
class SocialNavTransitions(val id: Int) : (Any?) -> Any? {
    /**
     * Only the scope class is checked at runtime; its type argument is erased, hence the
     * suppression.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? =
        when (id) {
            // Transition ids need a transition scope argument; anything else throws
            // ClassCastException.
            0 -> defaultEnterTransition(o as AnimatedContentTransitionScope<k>)
            1 -> defaultExitTransition(o as AnimatedContentTransitionScope<k>)
            2 -> defaultEnterTransition(o as AnimatedContentTransitionScope<k>)
            3 -> defaultExitTransition(o as AnimatedContentTransitionScope<k>)
            4 -> defaultEnterTransition(o as AnimatedContentTransitionScope<k>)
            5 -> {
                val scope = o as AnimatedContentTransitionScope<k>
                // Slide and fade share one duration, so both end together; this exit runs 1500 ms,
                // longer than the 1000 ms pairs below.
                scope.slideOutOfContainer(
                    AnimatedContentTransitionScope.SlideDirection.Right,
                    animationSpec = tween(durationMillis = 1500),
                ) + fadeOut(animationSpec = tween(durationMillis = 1500))
            }
            6 -> defaultExitTransition(o as AnimatedContentTransitionScope<k>)
            7 -> defaultEnterTransition(o as AnimatedContentTransitionScope<k>)
            8 -> defaultExitTransition(o as AnimatedContentTransitionScope<k>)
            9 -> defaultEnterTransition(o as AnimatedContentTransitionScope<k>)
            // Uses a fixed 600 ms fade and never reads o, so any argument is accepted.
            10 -> fadeOut(animationSpec = tween(durationMillis = 600))
            11 -> defaultExitTransition(o as AnimatedContentTransitionScope<k>)
            12 -> defaultEnterTransition(o as AnimatedContentTransitionScope<k>)
            13 -> defaultExitTransition(o as AnimatedContentTransitionScope<k>)
            // Returns the argument unchanged; a non-Int throws.
            14 -> o as Int
            15 -> defaultEnterTransition(o as AnimatedContentTransitionScope<k>)
            16 -> defaultExitTransition(o as AnimatedContentTransitionScope<k>)
            17 -> defaultEnterTransition(o as AnimatedContentTransitionScope<k>)
            18 -> {
                val scope = o as AnimatedContentTransitionScope<k>
                scope.slideIntoContainer(
                    AnimatedContentTransitionScope.SlideDirection.Left,
                    animationSpec = tween(durationMillis = 1000),
                ) + fadeIn(animationSpec = tween(durationMillis = 1000))
            }
            19 -> {
                val scope = o as AnimatedContentTransitionScope<k>
                scope.slideOutOfContainer(
                    AnimatedContentTransitionScope.SlideDirection.Right,
                    animationSpec = tween(durationMillis = 1000),
                ) + fadeOut(animationSpec = tween(durationMillis = 1000))
            }
            20 -> {
                val scope = o as AnimatedContentTransitionScope<k>
                scope.slideIntoContainer(
                    AnimatedContentTransitionScope.SlideDirection.Left,
                    animationSpec = tween(durationMillis = 1000),
                ) + fadeIn(animationSpec = tween(durationMillis = 1000))
            }
            // Builder ids end in Unit so their result is the same whatever the builder calls
            // return.
            21 -> {
                val builder = o as o0_2
                builder.a(0, NavPopUpOptions(14))
                Unit
            }
            22 -> {
                val builder = o as o0_2
                builder.b(SocialHomeRoute, NavPopUpOptions(6))
                builder.b = true
                builder.c = true
                Unit
            }
            23 -> {
                val scope = o as AnimatedContentTransitionScope<k>
                scope.slideIntoContainer(
                    AnimatedContentTransitionScope.SlideDirection.Left,
                    animationSpec = tween(durationMillis = 300),
                ) + fadeIn(animationSpec = tween(durationMillis = 300))
            }
            24 -> {
                val builder = o as o0_2
                builder.a(0, NavPopUpBuilder(5))
                Unit
            }
            25 -> {
                val builder = o as o0_2
                builder.a(0, NavPopUpBuilder(2))
                Unit
            }
            26 -> {
                val builder = o as o0_2
                builder.b(SocialSignInRoute, NavPopUpBuilder(8))
                Unit
            }
            27 -> {
                val builder = o as o0_2
                builder.b(SocialSplashRoute, NavPopUpOptions(23))
                Unit
            }
            28 -> {
                val builder = o as o0_2
                builder.b(SocialAccountVerifyRoute(false), NavPopUpBuilder(0))
                Unit
            }
            else -> {
                // Every id above 28 lands here and configures a builder, so an unknown id fails
                // only if o is not that builder.
                val builder = o as o0_2
                builder.a(0, NavPopUpBuilder(1))
                Unit
            }
        }
}
