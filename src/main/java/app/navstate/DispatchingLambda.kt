/*
 * Packs several unrelated behaviours into one two-argument function object, and the integer kind
 * chosen at construction picks the branch. Kinds 0 and 1 are fold steps over coroutine context
 * elements. Kind 0 keeps the first ThreadContextElement it meets. Kind 1 applies each such element
 * to a snapshot and records what it replaced. Kind 2 writes a NavController's back stack into a
 * Bundle and returns null when no section has data. Kinds 3 to 8, and any other kind, draw fixed
 * composable UI through invokeComposable, which treats the two arguments as the composer and the
 * change flags.
 */
package app.navstate

import android.os.Bundle
import android.support.v4.media.session.b_2
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import bundles.BundleFactory
import app.runner.MapUtils
import app.coroutine.context.CoroutineContextElement
import coroutines.ThreadContextElement
import lists.ListUtils
import modifiers.ModifierShapes
import navigation.NavController
import palette.handleColor
import palette.mutedTextColor
import palette.secondaryTextColor
import theme.BorderColor

/**
 * The kind is fixed per instance, so every invoke on one instance takes the same branch.
 */
class DispatchingLambda(val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            // Once found is non-null it is returned unchanged, so only the first
            // ThreadContextElement survives the fold. With a null accumulator and a non-thread
            // element, the result stays null.
            val found = p1 as ThreadContextElement<*>?
            val element = p2 as CoroutineContextElement?
            found ?: (element as? ThreadContextElement<*>)
        }
        1 -> {
            val snapshot = p1 as ThreadContextSnapshot?
            val element = p2 as CoroutineContextElement?
            if (element is ThreadContextElement<*>) {
                // The snapshot must be non-null whenever a thread element arrives, because the !!
                // throws otherwise. The value updateThreadContext returns is stored at the current
                // index, paired with the element stored at that same index below.
                val oldState = element.updateThreadContext(snapshot!!.context)
                val values = snapshot.values
                val index = snapshot.index
                values[index] = oldState
                val elements = snapshot.elements
                // The index advances once per thread element. After elements A and B, their pairs
                // sit at positions 0 and 1 and the index is 2. Both arrays must have room for
                // every thread element folded in.
                snapshot.index = index + 1
                elements[index] = element
            }
            snapshot
        }
        2 -> {
            p1 as SaverScope?
            val controller = p2 as NavController
            val backStack = controller.backStack
            val innerStates = backStack.backStackStates
            val savedIds = backStack.entries
            val savedDestIds = backStack.destIds
            val navigatorNames = ArrayList<String>()
            val original = BundleFactory.bundleOf()
            // No navigator hands back saved state here, so the names list stays empty.
            for ((_, navigator) in MapUtils.toMap(backStack.navigatorProvider.navigators)) {
                navigator.javaClass
            }
            // The state stays null until the first section with data creates it. Each later
            // section reuses that same Bundle through state ?: bundleOf(), so all keys end up in
            // one Bundle.
            var state: Bundle? = null
            if (navigatorNames.isNotEmpty()) {
                state = BundleFactory.bundleOf()
                b_2.I(original,
            "android-support-nav:controller:navigatorState:names",
            navigatorNames,
        )
                b_2.F(state,
            "android-support-nav:controller:navigatorState",
            original,
        )
            }
            if (savedIds.isNotEmpty()) {
                val chosenState = state ?: BundleFactory.bundleOf()
                state = chosenState
                val parcelables = ArrayList<Bundle>()
                // Builds one bundle per back stack entry, in back stack order. Each holds the
                // entry id, its destination id, its args (an empty Bundle when they are null) and
                // the state its saver wrote.
                for (i in 0 until savedIds.size) {
                    val wrapper = savedIds.get(i)
                    val id = wrapper.id
                    val navigator = wrapper.destination.impl.id
                    val args = wrapper.state.args
                    val stateSaverScope = wrapper.state.saver
                    val saveState = BundleFactory.bundleOf()
                    // The saver fills saveState in place, and only after that is it stored under
                    // the saved-state key.
                    stateSaverScope.save(saveState)
                    val bundle = BundleFactory.bundleOf()
                    b_2.G(bundle, "nav-entry-state:id", id)
                    bundle.putInt("nav-entry-state:destination-id", navigator)
                    b_2.F(bundle, "nav-entry-state:args", args ?: BundleFactory.bundleOf())
                    b_2.F(bundle, "nav-entry-state:saved-state", saveState)
                    parcelables += bundle
                }
                chosenState.putParcelableArrayList(
            "android-support-nav:controller:backStack",
            ListUtils.toArrayList(parcelables),
        )
            }
            if (savedDestIds.isNotEmpty()) {
                val chosenState = state ?: BundleFactory.bundleOf()
                state = chosenState
                // Keys and values fill two parallel containers at the same position, so the
                // destination id at mutable[i] pairs with list[i]. A null value becomes an empty
                // string to keep the positions aligned.
                val mutable = IntArray(savedDestIds.size)
                val list = ArrayList<String>()
                var i = 0
                for ((key, value) in savedDestIds) {
                    mutable[i++] = key
                    list += value ?: ""
                }
                b_2.C(chosenState,
            "android-support-nav:controller:backStackDestIds",
            mutable,
        )
                b_2.I(chosenState,
            "android-support-nav:controller:backStackIds",
            list,
        )
            }
            if (innerStates.isNotEmpty()) {
                val chosenState = state ?: BundleFactory.bundleOf()
                state = chosenState
                val mutable = ArrayList<String>()
                // Each key gets its own list, stored under the backStackStates prefix plus that
                // key. The key is also added to mutable, so the saved key list names every per-key
                // list written.
                for ((key, value) in innerStates) {
                    mutable += key
                    val list = ArrayList<Bundle>()
                    for (entry in value) {
                        val data = entry.data
                        val bundle = BundleFactory.bundleOf()
                        b_2.G(bundle, "nav-entry-state:id", data.id)
                        bundle.putInt("nav-entry-state:destination-id", data.destinationId)
                        b_2.F(bundle, "nav-entry-state:args", data.args ?: BundleFactory.bundleOf())
                        b_2.F(bundle, "nav-entry-state:saved-state", data.savedState)
                        list += bundle
                    }
                    chosenState.putParcelableArrayList(
            "android-support-nav:controller:backStackStates:" + key,
            ListUtils.toArrayList(list),
        )
                }
                // The key list is written once, after every per-key list has been stored.
                b_2.I(chosenState,
            "android-support-nav:controller:backStackStates",
            mutable,
        )
            }
            // The flag is written only when it is true. A false value adds nothing and does not by
            // itself create the Bundle.
            if (controller.deepLinkHandled) {
                val chosenState = state ?: BundleFactory.bundleOf()
                chosenState.putBoolean(
            "android-support-nav:controller:deepLinkHandled",
            controller.deepLinkHandled,
        )
                state = chosenState
            }
            (state)
        }
        // Draws a 1 dp divider line in the border colour.
        3 -> invokeComposable(p1, p2) {
            HorizontalDivider(
                thickness = 1.dp,
                color = BorderColor,
            )
        }
        // Kinds 4 through 7 share one handle bar: a 48 by 4 dp box with rounded corners, padded 8
        // dp above and 4 dp below.
        4, 5, 6, 7 -> invokeComposable(p1, p2) {
            Box(
                ModifierShapes.roundedCorners(
                    Modifier.padding(top = 8.dp, bottom = 4.dp).width(48.dp).height(4.dp),
                    99,
                ).background(handleColor),
            )
        }
        // Draws the title line of the unavailable-post message.
        8 -> invokeComposable(p1, p2) {
            Text(
                text = "Post unavailable",
                color = secondaryTextColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
            )
        }
        else -> invokeComposable(p1, p2) {
            // Any kind above 8, or below 0, shows this body text in the muted colour.
            Text(
                text = "This post isn't available. It may have been removed, or it isn't shared publicly.",
                color = mutedTextColor,
                fontSize = 14.sp,
            )
        }
    }
}

// Runs a composable body with the composer and change flags this function object was invoked with.
@Suppress("UNCHECKED_CAST")
private fun invokeComposable(composer: Any?, changed: Any?, content: @Composable () -> Unit): Any? {
    (content as (Composer, Int) -> Unit)(composer as Composer, changed as Int)
    // Returns Unit so composable kinds still satisfy the Any? result of invoke.
    return Unit
}
