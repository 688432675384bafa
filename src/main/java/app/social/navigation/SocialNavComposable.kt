package app.social.navigation

import androidx.compose.material.u_2
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import com.syterex.deshichain.SocialHome.domain.model.Notification
import exploremodel.ExploreViewModel
import explorescreen.SocialExploreScreen
import feed.FeedViewModel
import app.dashboard.verifiedfollower.MenuStateAction
import notificationui.NotificationRow
import notificationui.dividerColor
import profilescreen.socialUserProfileScreen
import q4.j0
import reel.actions.ReelViewModel
import reelscreen.socialReelScreen
import app.social.ui2.ComposeSlotLambda
import app.social.ui4.StateSetter

/**
 * Screen content of the social navigation graph (ids 0 to 2) and a row of the
 * notification list (any other id). The captured values depend on [id].
 */
class SocialNavComposable(
    val source: Any?,
    val owner: Any?,
    val state: Any?,
    val counter: Any?,
    val extra: Any?,
    val id: Int,
) {
    /**
     * Builds the profile-screen case (id 1) only, with arguments in a different order from the
     * primary constructor: the menu state passed last is stored as source, and the nav controller
     * as owner. Branch 1 casts the fields in exactly this layout.
     */
    constructor(
        navController: j0,
        state: State<*>,
        counter: MutableIntState,
        extra: MutableState<*>,
        source: MutableState<*>,
    ) : this(source, navController, state, counter, extra, 1)

    /**
     * The casts in each branch must match the values captured for that id. A mismatch throws
     * ClassCastException during composition. For ids 0 to 2 both parameters are ignored; for other
     * ids second must be an Int.
     */
    @Composable
    operator fun invoke(first: Any?, second: Any?) {
        when (id) {
            0 -> {
                val viewModel = source as ReelViewModel
                val navController = owner as j0
                val screenState = state as State<*>
                val indexState = counter as MutableIntState
                val visibleState = extra as MutableState<*>
                // Reading intValue during composition subscribes this content to the counter, so a
                // new index recomposes the screen with it.
                val index = indexState.intValue
                // Keyless remember keeps the first setter, so a different visibleState handed in
                // later is not picked up. The keyed callbacks below are rebuilt when the nav
                // controller or screen state changes.
                val onStateChange = remember { StateSetter(visibleState, 9) }
                val onArg = remember(navController) { NavArgCallback(navController, 13) }
                val onStateArg = remember(navController, screenState) { NavStateArgCallback(navController, screenState, 4) }
                val onPair = remember(navController) { NavTwoArgCallback(navController, 1) }
                val onRoute = remember(navController) { NavRouteAction(navController, 8) }
                val onEvent = remember(navController, screenState) { NavStateFourArgCallback(navController, screenState, 7) }
                socialReelScreen(null, viewModel, index, onStateChange, onArg, onStateArg, onPair, onRoute, onEvent)
            }

            1 -> {
                val navController = owner as j0
                val screenState = state as State<*>
                val indexState = counter as MutableIntState
                val visibleState = extra as MutableState<*>
                val menuState = source as MutableState<*>
                val index = indexState.intValue
                val onStateChange = remember { StateSetter(visibleState, 8) }
                val onAction = remember(navController) { NavControllerAction(navController, 29) }
                val onMenuAction = remember { MenuStateAction(menuState, 24) }
                val onFirstTask = remember(navController) { NavControllerTask(navController, 0) }
                val onSecondTask = remember(navController) { NavControllerTask(navController, 1) }
                val onThirdTask = remember(navController) { NavControllerTask(navController, 2) }
                val onFirstArg = remember(navController) { NavArgCallback(navController, 5) }
                val onSecondArg = remember(navController) { NavArgCallback(navController, 6) }
                val onThirdArg = remember(navController) { NavArgCallback(navController, 7) }
                val onSlot = remember(navController) { ComposeSlotLambda(navController, 4) }
                val onEvent = remember(navController, screenState) { NavStateFourArgCallback(navController, screenState, 2) }
                socialUserProfileScreen(
                    null,
                    index,
                    onStateChange,
                    onAction,
                    onMenuAction,
                    onFirstTask,
                    onSecondTask,
                    onThirdTask,
                    onFirstArg,
                    onSecondArg,
                    onThirdArg,
                    onSlot,
                    null,
                    null,
                    onEvent,
                )
            }

            2 -> {
                val viewModel = source as ExploreViewModel
                val navController = owner as j0
                val screenState = state as State<*>
                val indexState = counter as MutableIntState
                val visibleState = extra as MutableState<*>
                val index = indexState.intValue
                val onStateChange = remember { StateSetter(visibleState, 5) }
                val onStateArg = remember(navController, screenState) { NavStateArgCallback(navController, screenState, 0) }
                SocialExploreScreen(null, viewModel, index, onStateChange, onStateArg, null)
            }

            else -> {
                val items = source as LazyPagingItems<*>
                val viewModel = owner as FeedViewModel
                val firstHandler = state as Function2<*, *, *>
                val secondHandler = counter as Function2<*, *, *>
                val thirdHandler = extra as Function2<*, *, *>
                val index = second as Int
                // Indexing, unlike peek, reports the access to paging, which may start loading
                // further pages. An index outside the item count throws.
                val notification = items[index] as Notification?
                // Placeholders of the paged list are not drawn
                if (notification != null) {
                    // Keyed on the notification and all handlers, so a slot reused for another
                    // item never keeps the previous item's click action.
                    val onClick = remember(notification, viewModel, firstHandler, secondHandler, thirdHandler) {
                        u_2(notification, viewModel, firstHandler, secondHandler, thirdHandler, 5)
                    }
                    NotificationRow(notification, onClick)
                    // The divider is drawn only together with a row, so placeholders leave no
                    // stray dividers.
                    HorizontalDivider(thickness = 0.5.dp, color = dividerColor)
                }
            }
        }
    }
}
