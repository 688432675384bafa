/*
 * One three-argument function object that switches on kind to act as one of several callbacks:
 * composable slot bodies (kinds 0 to 3), a reel click handler (4), coroutine mutex and semaphore
 * releases (5 and 6) and a route-pattern step (any other kind). The captured value carries each
 * body's state and must be the type its kind casts it to, or invoke throws ClassCastException. For
 * slot kinds the three arguments are the scope, the Composer and the change flags, which runSlot
 * forwards unchanged. For kind 4 they are a string, a reel list and an index.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.social.ui2

import app.account.viewmodel.AccountLifecycleViewModel
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.syterex.deshichain.SocialNavigation.SocialProfileReelRoute
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.ProfileReel
import androidx.navigation.NavController
import androidx.navigation.NavType
import androidx.navigation.serialization.RouteBuilder
import app.components.ProfileTab
import app.social.explore.accentColor
import app.reel.actions.FeedViewModel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Semaphore

@OptIn(ExperimentalMaterial3Api::class)
class ComposeSlotLambda(
    val captured: Any?,
    val kind: Int
) : (Any?, Any?, Any?) -> Any {
    /**
     * Builds the mutex cancellation handler: kind is fixed at 5, and tag is ignored.
     */
    constructor(argument: Mutex, tag: Any?) : this(captured = argument, kind = 5)

    override fun invoke(arg0: Any?, arg1: Any?, arg2: Any?): Any {
        when (kind) {
            0 -> {
                runSlot<ColumnScope>(arg0, arg1, arg2) {
                    Box(
                        modifier = Modifier.fillMaxWidth().padding(16.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // Kind 0 requires captured to be a TimePickerState; the picker is centred
                        // in a full-width, padded box.
                        TimePicker(state = captured as TimePickerState)
                    }
                }
            }
            1 -> {
                val text = captured as String
                // Kind 1 is a text field decoration slot: the captured string becomes a small
                // label placed above the inner field this body draws.
                runSlot<@Composable () -> Unit>(arg0, arg1, arg2) { innerTextField ->
                    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                        Text(text, color = IconTint, fontSize = 12.sp, fontWeight = FontWeight.Normal)
                        innerTextField()
                    }
                }
            }
            2 -> {
                // Kind 2 shows the captured tab's label inside an animated visibility scope.
                runSlot<AnimatedVisibilityScope>(arg0, arg1, arg2) {
                    Text(
                        (captured as ProfileTab).label,
                        // The profile tab row's selected colour, the same value as IconTint.
                        color = IconTint,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 14.sp
                    )
                }
            }
            3 -> {
                val viewModel = captured as FeedViewModel
                // Kind 3 is the recent-searches header row, with the title on the left and the
                // clear action pushed to the right.
                runSlot<LazyItemScope>(arg0, arg1, arg2) {
                    Row(
                        modifier = androidx.compose.ui.Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            "Recent",
                            // Explore's primary text colour, the same value as IconTint.
                            color = IconTint,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                        // remember keyed on the view model keeps the same click lambda across
                        // recompositions until a different view model is captured; the click calls
                        // clearRecentSearches.
                        Text(
                            "Clear all",
                            modifier = Modifier.clickable(onClick = remember(viewModel) { { viewModel.clearRecentSearches() } }),
                            color = accentColor,
                            fontSize = 12.sp
                        )
                    }
                }
            }
            4 -> {
                // getOrNull yields null for an index outside the list, so index 5 in a 3-item list
                // navigates nowhere instead of throwing.
                @Suppress("UNCHECKED_CAST")
                val reel = (arg1 as List<ProfileReel>).getOrNull(arg2 as Int)
                if (reel != null) {
                    val id = reel.id
                    // A reel without an id is skipped; otherwise arg0 and the id form the reel
                    // route.
                    if (id != null) {
                        (captured as NavController).navigate(
                            SocialProfileReelRoute(arg0 as String, id)
                        )
                    }
                }
            }
            // Kinds 5 and 6 are the coroutine library's cancellation handlers: release the lock
            // held for no owner, or one semaphore permit.
            5 -> (captured as Mutex).unlock(null)
            6 -> (captured as Semaphore).release()
            else -> {
                // The navigation library's route-pattern step: "{name}" as a path segment, or as a
                // query value for collection types and optional elements.
                @Suppress("UNCHECKED_CAST")
                (captured as RouteBuilder<*>).appendPattern(arg0 as Int, arg1 as String, arg2 as NavType<Any?>)
            }
        }
        // Every branch, including the navigation and release ones, ends here, so the Any-returning
        // contract always receives Unit.
        return Unit
    }

    // Runs a composable slot body with the scope, composer and change flags this lambda was invoked with.
    @Suppress("UNCHECKED_CAST")
    private fun <S> runSlot(scope: Any?, composer: Any?, changed: Any?, content: @Composable (S) -> Unit) {
        (content as Any as (S, Composer, Int) -> Unit)(scope as S, composer as Composer, changed as Int)
    }
}
