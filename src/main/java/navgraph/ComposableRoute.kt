package navgraph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import kotlin.reflect.KClass

/**
 * Registers the destination of a route class with its four transitions (each may be null) and its
 * content. The transitions are the graph's selector objects, each taking the transition scope and
 * giving an enter or an exit transition; the content is a composable lambda instance taking the
 * animated scope and the back-stack entry.
 */
@Suppress("UNCHECKED_CAST")
fun composableRoute(
    builder: NavGraphBuilder,
    route: KClass<*>,
    enterTransition: Function1<*, *>?,
    exitTransition: Function1<*, *>?,
    popEnterTransition: Function1<*, *>?,
    popExitTransition: Function1<*, *>?,
    content: Any,
) {
    builder.composable(
        route = route as KClass<Any>,
        typeMap = emptyMap(),
        deepLinks = emptyList(),
        enterTransition = enterTransition as (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?)?,
        exitTransition = exitTransition as (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?)?,
        popEnterTransition = popEnterTransition as (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?)?,
        popExitTransition = popExitTransition as (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?)?,
        sizeTransform = null,
        content = content as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
    )
}
