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
import components.ProfileTab
import components.selectedIconColor
import explore.ActionLambda
import explore.accentColor
import explore.primaryTextColor
import app.reel.actions.FeedViewModel
import kotlinx.serialization.KSerializer

/**
 * One function type covering several call sites, chosen by kind. captured holds the single value
 * each branch casts to its own type, so kind and captured must match what that branch expects, or
 * the cast throws ClassCastException.
 */
class ComposeSlotLambda(
    val captured: Any?,
    val kind: Int
) : (Any?, Any?, Any?) -> Any {
    /**
     * This constructor always selects branch 5; tag is not stored.
     */
    constructor(argument: tc.c_2, tag: tc.b_2) : this(argument, 5)

    /**
     * Branches 0 to 3 read the arguments as scope, Composer and change flags; the other branches
     * read them as plain values. The result is always Unit.
     */
    override fun invoke(arg0: Any?, arg1: Any?, arg2: Any?): Any {
        when (kind) {
            0 -> {
                runSlot<ColumnScope>(arg0, arg1, arg2) {
                    Box(
                        modifier = Modifier.fillMaxWidth().padding(16.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        TimePicker(state = captured as TimePickerState)
                    }
                }
            }
            1 -> {
                val text = captured as String
                // The caption is drawn above the field that the slot receives as its argument.
                runSlot<@Composable () -> Unit>(arg0, arg1, arg2) { innerTextField ->
                    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                        Text(text, color = IconTint, fontSize = 12.sp, fontWeight = FontWeight.Normal)
                        innerTextField()
                    }
                }
            }
            2 -> {
                runSlot<AnimatedVisibilityScope>(arg0, arg1, arg2) {
                    Text(
                        (captured as ProfileTab).label,
                        color = selectedIconColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 14.sp
                    )
                }
            }
            3 -> {
                val viewModel = captured as FeedViewModel
                runSlot<LazyItemScope>(arg0, arg1, arg2) {
                    Row(
                        modifier = androidx.compose.ui.Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            "Recent",
                            color = primaryTextColor,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                        Text(
                            "Clear all",
                            modifier = Modifier.clickable(onClick = remember(viewModel) { ActionLambda(viewModel, 0) }),
                            color = accentColor,
                            fontSize = 12.sp
                        )
                    }
                }
            }
            4 -> {
                // arg2 indexes into arg1, so an out-of-range index or a reel without id leads to
                // no navigation.
                @Suppress("UNCHECKED_CAST")
                val reel = (arg1 as List<ProfileReel>).getOrNull(arg2 as Int)
                if (reel != null) {
                    val id = reel.id
                    if (id != null) {
                        q4.p_2.e(
                            captured as q4.j0,
                            SocialProfileReelRoute(arg0 as String, id)
                        )
                    }
                }
            }
            5 -> {
                val handler2 = captured as tc.c_2
                tc.c_2.y.set(handler2, null)
                handler2.o(null)
            }
            6 -> (captured as tc.h_2).e()
            else -> {
                val value = captured as a2.h_2<*>
                val pos = arg0 as Int
                val name = arg1 as String
                val argumentTag = arg2 as q4.t0<*>
                // An argument goes into the query when its tag is q4.f_2, or when the descriptor
                // marks element pos optional; otherwise it becomes a path segment.
                val location = if (argumentTag is q4.f_2<*>) u4.g_2.QUERY else if ((value.b as KSerializer<*>).descriptor.isElementOptional(pos)) u4.g_2.QUERY else u4.g_2.PATH
                when (location) {
                    u4.g_2.PATH -> {
                        // Appends "/{name}" to value.d: for example, "profile" with name "id"
                        // becomes "profile/{id}".
                        val sb = StringBuilder()
                        sb.append(value.d)
                        sb.append('/')
                        sb.append('{')
                        sb.append(name)
                        sb.append('}')
                        value.d = sb.toString()
                    }
                    u4.g_2.QUERY -> {
                        // A query argument is added as a name and placeholder pair, for example
                        // "id" with "{id}".
                        value.a(name, "{$name}")
                    }
                }
            }
        }
        return Unit
    }

    // Runs a composable slot body with the scope, composer and change flags this lambda was invoked with.
    @Suppress("UNCHECKED_CAST")
    private fun <S> runSlot(scope: Any?, composer: Any?, changed: Any?, content: @Composable (S) -> Unit) {
        (content as Any as (S, Composer, Int) -> Unit)(scope as S, composer as Composer, changed as Int)
    }
}
