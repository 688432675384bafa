package app.social.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.navigation.NavOptionsBuilder

/**
 * The graph's usual screen transitions: the new screen slides in from the right while it fades
 * in, the old one slides out to the right while it fades out, both over 1000 ms.
 */
fun AnimatedContentTransitionScope<*>.enterTransition1000(): EnterTransition =
    slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(1000)) + fadeIn(tween(1000))

fun AnimatedContentTransitionScope<*>.exitTransition1000(): ExitTransition =
    slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(1000)) + fadeOut(tween(1000))

fun defaultEnterTransition(scope: AnimatedContentTransitionScope<*>): EnterTransition = scope.enterTransition1000()

fun defaultExitTransition(scope: AnimatedContentTransitionScope<*>): ExitTransition = scope.exitTransition1000()

/**
 * Navigate options of a route that starts a new flow (home, sign-in, account verification): the
 * whole back stack is popped first (SocialNavTransitions 21).
 */
@Suppress("UNCHECKED_CAST")
val rootOptions: NavOptionsBuilder.() -> Unit = SocialNavTransitions(21) as NavOptionsBuilder.() -> Unit
