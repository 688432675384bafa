/*
 * Maps an integer kind to one of several small functions over an untyped argument. These cover
 * enter and exit animations for navigation, a ViewModel creation step, a flag setter, and lookups
 * on navigation destinations and a survey position. One instance serves one kind, chosen at
 * construction, and invoke dispatches on it at every call. Most transition kinds form enter/exit
 * pairs with matching durations, so entering and leaving take the same time.
 */
package app.social.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavDestination
import app.navigation.NavGraphViewModel
import com.posthog.surveys.SurveyAppearancePosition

// Transition specs and small mapping lambdas, selected by kind.
class NavTransitionSpecs(val kind: Int) : Function1<Any, Any?> {
    /**
     * Each kind expects one argument type, and the casts throw ClassCastException on any other, so
     * the caller must pair kind and argument. Results come back as Any?, so callers cast them to
     * the transition or value they expect.
     */
    override fun invoke(p1: Any): Any? = when (kind) {
        // fadeIn and fadeOut are top-level functions, so kinds 0, 1 and 6 never use p1 and accept
        // any argument.
        0 -> p1.run {
            // Here 0f is the starting alpha, so content fades in from fully transparent; in the
            // fadeOut kinds, 0f is the target alpha.
            fadeIn(tween(300), 0f)
        }

        1 -> p1.run {
            fadeOut(tween(300), 0f)
        }

        // This is the vertical pair: content slides Up on entry and Down on exit. The slide and
        // the fade share 300 ms, so both motions end together.
        2 -> (p1 as AnimatedContentTransitionScope<*>).run {
            slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Up, tween(300)) + fadeIn(
                tween(
                    300
                ), 0f
            )
        }

        3 -> (p1 as AnimatedContentTransitionScope<*>).run {
            slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Down, tween(300)) + fadeOut(
                tween(
                    300
                ), 0f
            )
        }

        // Kinds 4, 7, 9 and 23 build this same 1000 ms slide toward Left plus fade-in. Kinds 5, 8
        // and 10 build the matching slide toward Right plus fade-out.
        4 -> (p1 as AnimatedContentTransitionScope<*>).run {
            slideIntoContainer(
                AnimatedContentTransitionScope.SlideDirection.Left,
                tween(1000)
            ) + fadeIn(tween(1000), 0f)
        }

        5 -> (p1 as AnimatedContentTransitionScope<*>).run {
            slideOutOfContainer(
                AnimatedContentTransitionScope.SlideDirection.Right,
                tween(1000)
            ) + fadeOut(tween(1000), 0f)
        }

        // This is the same fade-out as kind 1, stretched to 2000 ms.
        6 -> p1.run {
            fadeOut(tween(2000), 0f)
        }

        7 -> (p1 as AnimatedContentTransitionScope<*>).run {
            slideIntoContainer(
                AnimatedContentTransitionScope.SlideDirection.Left,
                tween(1000)
            ) + fadeIn(tween(1000), 0f)
        }

        8 -> (p1 as AnimatedContentTransitionScope<*>).run {
            slideOutOfContainer(
                AnimatedContentTransitionScope.SlideDirection.Right,
                tween(1000)
            ) + fadeOut(tween(1000), 0f)
        }

        9 -> (p1 as AnimatedContentTransitionScope<*>).run {
            slideIntoContainer(
                AnimatedContentTransitionScope.SlideDirection.Left,
                tween(1000),
            ) + fadeIn(tween(1000), 0f)
        }

        10 -> (p1 as AnimatedContentTransitionScope<*>).run {
            slideOutOfContainer(
                AnimatedContentTransitionScope.SlideDirection.Right,
                tween(1000)
            ) + fadeOut(tween(1000), 0f)
        }

        // Kinds 11 through 22 alternate: odd kinds call enterTransition1000 and even kinds call
        // exitTransition1000 on the transition scope.
        11 -> (p1 as AnimatedContentTransitionScope<*>).run {
            enterTransition1000()
        }

        12 -> (p1 as AnimatedContentTransitionScope<*>).run {
            exitTransition1000()
        }

        13 -> (p1 as AnimatedContentTransitionScope<*>).run {
            enterTransition1000()
        }

        14 -> (p1 as AnimatedContentTransitionScope<*>).run {
            exitTransition1000()
        }

        15 -> (p1 as AnimatedContentTransitionScope<*>).run {
            enterTransition1000()
        }

        16 -> (p1 as AnimatedContentTransitionScope<*>).run {
            exitTransition1000()
        }

        17 -> (p1 as AnimatedContentTransitionScope<*>).run {
            enterTransition1000()
        }

        18 -> (p1 as AnimatedContentTransitionScope<*>).run {
            exitTransition1000()
        }

        19 -> (p1 as AnimatedContentTransitionScope<*>).run {
            enterTransition1000()
        }

        20 -> (p1 as AnimatedContentTransitionScope<*>).run {
            exitTransition1000()
        }

        21 -> (p1 as AnimatedContentTransitionScope<*>).run {
            enterTransition1000()
        }

        22 -> (p1 as AnimatedContentTransitionScope<*>).run {
            exitTransition1000()
        }

        23 -> (p1 as AnimatedContentTransitionScope<*>).run {
            slideIntoContainer(
                AnimatedContentTransitionScope.SlideDirection.Left,
                tween(1000),
            ) + fadeIn(tween(1000), 0f)
        }

        // Builds NavGraphViewModel from the extras in the shape of a ViewModel initializer.
        // createSavedStateHandle throws unless the extras carry the saved-state registry and
        // ViewModel store owners.
        24 -> (p1 as CreationExtras).run {
            NavGraphViewModel(createSavedStateHandle())
        }

        // The block ends in an assignment, so this kind yields Unit.
        25 -> (p1 as q4.o0_2).run {
            c = true
        }

        // Parent graph only while this destination is its start destination.
        26 -> (p1 as NavDestination).let { destination ->
            val parent = destination.parent
            // Example: a destination with id 5 whose parent has start id 5 yields the parent. A
            // parent start id of 7, or no parent at all, yields null.
            if (parent == null || parent.startDestinationId != destination.id) null else parent
        }

        // Follows the same rule as kind 26.
        27 -> (p1 as NavDestination).let { destination ->
            val parent = destination.parent
            if (parent == null || parent.startDestinationId != destination.id) null else parent
        }

        // Kind 28 returns the destination id; every other unlisted kind reads the value of a
        // SurveyAppearancePosition.
        28 -> (p1 as NavDestination).id

        else -> (p1 as SurveyAppearancePosition).value
    }
}
