/*
 * Swaps the shown story for the given author's story, as long as the entry this was created for is
 * still on top. Kind 0 builds the route with one argument, and any other kind adds true.
 */
package app.social.navigation

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.syterex.deshichain.SocialNavigation.SocialShowStoryRoute

class StoryNavigator(val navigator: NavHostController, val state: NavBackStackEntry, val kind: Int) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        val authorId = o as String
        when (kind) {
            0 -> {
                // Only switch stories while this entry is still the current one
                if (navigator.currentBackStackEntry?.id == state.id) {
                    // Popping first makes the new story replace the old one rather than stack on
                    // it.
                    navigator.popBackStack()
                    navigator.navigate(SocialShowStoryRoute(authorId))
                }
            }
            else -> {
                if (navigator.currentBackStackEntry?.id == state.id) {
                    navigator.popBackStack()
                    navigator.navigate(SocialShowStoryRoute(authorId, true))
                }
            }
        }
    }
}
