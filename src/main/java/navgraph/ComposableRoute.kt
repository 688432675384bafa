package navgraph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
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
        content = routeContent(content),
    )
}

/**
 * The graph's content is a composable lambda instance around a route-content object. A cast to the
 * content's function type fails Kotlin's arity check (the instance is a function of every arity),
 * and the Compose compiler gives a class that implements a composable function type its bridge as
 * invoke(Object, Object, Composer, int) rather than the one the lambda instance calls, so the
 * object is called through that bridge.
 */
private fun routeContent(content: Any): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {
    val lambda = content as ComposableLambda
    val block = lambda.javaClass.getDeclaredField("_block").apply { isAccessible = true }.get(lambda)
    val bridge = runCatching {
        block.javaClass.getMethod("invoke", Any::class.java, Any::class.java, Composer::class.java, Int::class.javaPrimitiveType)
    }.getOrNull()
    return if (bridge == null) {
        { entry -> lambda.invoke(this, entry, currentComposer, 0) }
    } else {
        { entry -> bridge.invoke(block, this, entry, currentComposer, 0) }
    }
}
