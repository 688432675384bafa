package app.social.navigation

import androidx.compose.animation.AnimatedContentTransitionScope

/**
 * Enter and exit transitions of the profile-setup and thought-post routes, picked by [id]: 18
 * slides in, the others slide out.
 */
class RouteTransitions(val id: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        val scope = o as AnimatedContentTransitionScope<*>
        return when (id) {
            18 -> scope.enterTransition1000()
            else -> scope.exitTransition1000()
        }
    }
}
