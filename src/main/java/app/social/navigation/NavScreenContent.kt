package app.social.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.auth.ui.EffectTaskLambda
import app.reel.actions.FeedViewModel
import app.reel.actions.ReelsViewModel
import app.social.explore.socialExploreReelScreen
import app.social.explore.socialExploreSearchScreen
import app.room.SuspendTaskLambda

// Destination content for the explore reel screen (variant 0) and the explore search screen.
class NavScreenContent(
    val stateHolder: FeedViewModel,
    val navController: NavHostController,
    val visibleState: State<Boolean>,
    val variant: Int,
) : @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry) {
        val backStackEntry = p2
        // Any variant other than 0 shows the search screen.
        when (variant) {
            0 -> {
                // Scoped to this back stack entry, so it lives while the destination stays on the
                // back stack.
                val reels = hiltViewModel<ReelsViewModel>(backStackEntry)
                // The Unit key runs each task once per composition entry; recomposition does not
                // restart it, and leaving composition cancels it.
                LaunchedEffect(
                    Unit,
                    remember(stateHolder, reels) { SuspendTaskLambda(stateHolder, reels, null, 20) },
                )
                LaunchedEffect(
                    Unit,
                    remember(reels) { EffectTaskLambda(4, reels, null) },
                )
                // Remembered so recompositions pass the same callback instances; they are rebuilt
                // only when their keys change.
                val navAction = remember(navController) { NavRouteLambda(navController, 10) }
                val stateAction = remember(navController, visibleState) {
                    NavStateLambda(navController, visibleState, 2)
                }
                socialExploreReelScreen(null, reels, navAction, stateAction)
            }

            else -> {
                val navAction = remember(navController) { NavControllerLambda(navController, 13) }
                val stateAction = remember(navController, visibleState) {
                    NavStateLambda(navController, visibleState, 1)
                }
                socialExploreSearchScreen(null, stateHolder, navAction, stateAction)
            }
        }
    }
}
