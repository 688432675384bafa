/*
 * Implements a composable function of the animated content scope and the back stack entry, so an
 * instance fits where navigation destination content is expected. The variant fixed at
 * construction picks one of two screens. Each screen gets a callback built from the
 * NavHostController and a second built from the controller plus the observed profile state.
 */
package app.social.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.reel.actions.FeedViewModel
import app.reel.actions.ReelsViewModel
import app.social.explore.SocialExploreReelScreen
import app.social.explore.socialExploreSearchScreen
import com.syterex.deshichain.SocialUserProfile.data.local.SocialProfileEntity

// Destination content for the explore reel screen (variant 0) and the explore search screen.
class NavScreenContent(
    val stateHolder: FeedViewModel,
    val navController: NavHostController,
    val visibleState: State<SocialProfileEntity?>,
    val variant: Int,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry) {
        val backStackEntry = p2
        // Any variant other than 0 falls to the search screen, and stateHolder is only used there;
        // the reel branch gets its ViewModel from Hilt instead.
        when (variant) {
            0 -> {
                // Scoped to this back stack entry, so the same ReelsViewModel is returned across
                // recompositions until the entry is popped.
                val reels = hiltViewModel<ReelsViewModel>(backStackEntry)
                // The reel itself is loaded by SocialExploreReelScreen (loadReelById), once it
                // enters composition.
                // Remembered so recompositions pass the same callback instances; they are rebuilt
                // only when their keys change.
                val navAction = remember(navController) { DashboardNavAction(navController, 10) }
                // Keyed on the State object rather than its value, so a new profile value does not
                // rebuild the handler; the handler is given the State itself.
                val stateAction = remember(navController, visibleState) {
                    ProfileActionHandler(navController, visibleState, 2)
                }
                SocialExploreReelScreen(viewModel = reels, onAction = navAction, onItemClick = stateAction)
            }

            else -> {
                // Uses the same remember keys as the reel branch; only the integer arguments
                // handed to the two handlers differ.
                val navAction = remember(navController) { DashboardNavAction(navController, 13) }
                val stateAction = remember(navController, visibleState) {
                    ProfileActionHandler(navController, visibleState, 1)
                }
                socialExploreSearchScreen(viewModel = stateHolder, onBack = navAction, onUserClick = stateAction)
            }
        }
    }
}
