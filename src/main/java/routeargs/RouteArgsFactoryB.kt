package routeargs

import androidx.compose.animation.AnimatedContentTransitionScope
import app.social.navigation.enterTransition1000
import app.social.navigation.exitTransition1000

/**
 * Enter and exit transitions of the notification, settings and help routes, picked by [id]: the
 * even ids (and 27, 29) slide in, the others slide out.
 */
class RouteArgsFactoryB(val id: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        val scope = o as AnimatedContentTransitionScope<*>
        return when (id) {
            12, 14, 16, 18, 20, 22, 24, 26, 27, 29 -> scope.enterTransition1000()
            else -> scope.exitTransition1000()
        }
    }
}
