package app.social.navigation

import androidx.compose.animation.AnimatedContentTransitionScope

/**
 * Enter and exit transitions of the settings, account and sign-in routes, picked by [id]: the
 * ids the graph registers as enter slide in, the others slide out.
 */
class ScreenTransitions(val id: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        val scope = o as AnimatedContentTransitionScope<*>
        return when (id) {
            1, 3, 6, 8, 11, 13, 16, 18, 20, 23 -> scope.enterTransition1000()
            else -> scope.exitTransition1000()
        }
    }
}
