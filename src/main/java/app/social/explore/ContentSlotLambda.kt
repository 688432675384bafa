/*
 * Renders the Compose content for three kinds of slot, picked by caseIndex: a row in a lazy list
 * of search results, a row in a lazy list of recent searches, and one navigation-host destination.
 * invoke receives a receiver scope, an item index or back-stack entry, the Composer and the
 * changed flags, then casts the stored fields to the types its branch needs. In the list branches,
 * click and delete callbacks are cached in the composition, so a new callback object is made only
 * when one of its captured inputs changes. The navigation branch picks which entry to render and
 * draws nothing when none fits.
 */
package app.social.explore

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.cache
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.reel.actions.FeedViewModel
import app.social.ui3.ListRemovalAction
import com.syterex.deshichain.SocialExplore.domain.model.RecentSearchUser
import com.syterex.deshichain.SocialExplore.domain.model.SearchUser

/**
 * Untyped Function4 slots let one class act as the item lambda for both lazy lists and as
 * navigation content, with the same fields holding different objects in each branch.
 */
class ContentSlotLambda : Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * The five fields hold whatever the chosen constructor received and each branch casts them, so
     * a field whose name doesn't fit its content, such as focusManager holding a
     * SaveableStateHolder in the navigation branch, is normal; a wrong type fails with
     * ClassCastException only when invoke runs.
     */
    val users: Any?
    val keyboardController: Any?
    val focusManager: Any?
    val searchHost: Any?
    val onUserAction: Any?
    val caseIndex: Int

    /**
     * Typed constructor for the recent-searches list; it always sets caseIndex to 1, so invoke
     * takes the RecentSearchRow branch. Parameter order differs from field order, but each value
     * is assigned by name.
     */
    constructor(
        users: List<*>,
        keyboardController: SoftwareKeyboardController,
        focusManager: FocusManager,
        onUserAction: Function2<*, *, *>,
        searchHost: FeedViewModel,
    ) {
        this.users = users
        this.keyboardController = keyboardController
        this.focusManager = focusManager
        this.searchHost = searchHost
        this.onUserAction = onUserAction
        this.caseIndex = 1
    }

    /**
     * Untyped constructor that stores caseIndex as given: 0 selects the search-result rows, 1 the
     * recent-search rows, and every other value the navigation branch.
     */
    constructor(
        users: Any?,
        keyboardController: Any?,
        ctx2: Any?,
        ctx3: Any?,
        ctx4: Any?,
        caseIndex: Int,
    ) {
        this.users = users
        this.keyboardController = keyboardController
        this.focusManager = ctx2
        this.searchHost = ctx3
        this.onUserAction = ctx4
        this.caseIndex = caseIndex
    }

    /**
     * arg1 is the receiver scope, arg2 the index or back-stack entry, arg3 the Composer and
     * bitmask the changed flags; every branch returns Unit.
     */
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?, bitmask: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val `$this$items` = arg1 as LazyItemScope
                val index = (arg2 as Number).toInt()
                val composer = arg3 as Composer
                val changed = (bitmask as Number).toInt()
                var `changed$iv` = changed
                // If the caller left the two bits for the scope unset, the composer is asked and 4
                // (changed) or 2 (same) is recorded; bits the caller already set are kept.
                if (changed and 6 == 0) {
                    `changed$iv` = (if (composer.changed(`$this$items`)) 4 else 2) or changed
                }
                // Same for the index in the next bit pair: 32 if it changed, 16 if not.
                if (changed and 48 == 0)
                    `changed$iv` = `changed$iv` or if (composer.changed(index)) 32 else 16
                // The body is skipped only when the masked flags equal 0x92, for example scope and
                // index both reported unchanged (2 | 16) with bit 0x80 set; otherwise, or when
                // shouldExecute forces it through bit 0, the row is composed.
                if (composer.shouldExecute(`changed$iv` and 0x93 != 0x92, `changed$iv` and 1)) {
                    if (isTraceInProgress()) traceEventStart(802480018, `changed$iv`, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)")
                    @Suppress("UNCHECKED_CAST")
                    val user = (users as List<SearchUser>)[index]
                    composer.startReplaceGroup(-1848649334)
                    // onClick is built once and reused across recompositions; a change in the
                    // keyboard controller, focus manager, host, user or callback, as the composer
                    // reports it, rebuilds it so the click never holds stale objects.
                    @Suppress("UNCHECKED_CAST")
                    SearchUserRow(
                        user = user,
                        onClick = composer.cache(
                            composer.changed(keyboardController as SoftwareKeyboardController)
                                    or composer.changedInstance(focusManager as FocusManager)
                                    or composer.changedInstance(searchHost as FeedViewModel)
                                    or composer.changed(user)
                                    or composer.changed(onUserAction as Function2<Any?, Any?, Any?>),
                        ) { SearchUserClickAction(keyboardController as SoftwareKeyboardController, focusManager as FocusManager, searchHost as FeedViewModel, user, onUserAction as Function2<Any?, Any?, Any?>) },
                        composer,
                        0,
                    )
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) traceEventEnd()
                } else composer.skipToGroupEnd()
                return Unit
            }
            1 -> {
                val `$this$items` = arg1 as LazyItemScope
                val index = (arg2 as Number).toInt()
                val composer = arg3 as Composer
                val changed = (bitmask as Number).toInt()
                // All casts happen up front here, so a wrong field type fails before any
                // changed-flag work, whereas branch 0 casts inside the row call.
                val searchHost = searchHost as FeedViewModel
                @Suppress("UNCHECKED_CAST")
                val onUserAction = onUserAction as Function2<Any?, Any?, Any?>
                val focusManager = focusManager as FocusManager
                val keyboardController = keyboardController as SoftwareKeyboardController
                var `changed$iv` = changed
                if (changed and 6 == 0) {
                    `changed$iv` = (if (composer.changed(`$this$items`)) 4 else 2) or changed
                }
                if (changed and 48 == 0)
                    `changed$iv` = `changed$iv` or if (composer.changed(index)) 32 else 16
                if (composer.shouldExecute(`changed$iv` and 0x93 != 0x92, `changed$iv` and 1)) {
                    if (isTraceInProgress()) traceEventStart(802480018, `changed$iv`, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)")
                    @Suppress("UNCHECKED_CAST")
                    val user = (users as List<RecentSearchUser>)[index]
                    composer.startReplaceGroup(924237295)
                    // The two callbacks are cached separately: onClick is keyed on keyboard,
                    // focus, callback and user, while onDelete is keyed only on the host and user,
                    // so a new callback from the parent rebuilds the click handler but leaves the
                    // delete handler cached.
                    RecentSearchRow(
                        user = user,
                        onClick = composer.cache(
                            composer.changed(keyboardController)
                                    or composer.changedInstance(focusManager)
                                    or composer.changed(onUserAction)
                                    or composer.changed(user),
                        ) { RecentSearchUserClickAction(keyboardController, focusManager, onUserAction, user) },
                        onDelete = composer.cache(
                            composer.changedInstance(searchHost) or composer.changed(user),
                        ) { ListRemovalAction(searchHost, user, 1) },
                        composer,
                        0,
                    )
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) traceEventEnd()
                } else composer.skipToGroupEnd()
                return Unit
            }
            else -> {
                val scope = arg1 as AnimatedContentScope
                // arg2 is the entry this content slot is asked to show and may be null.
                val backStackEntry = arg2 as q4.k?
                val composer = arg3 as Composer
                val `changed$iv` = (bitmask as Number).toInt()
                if (isTraceInProgress()) traceEventStart(820763100, `changed$iv`, -1, "androidx.navigation.compose.NavHost.<anonymous> (NavHost.kt:705)")
                // isTop is true when the transition's current state equals the entry stored in
                // keyboardController; when it is true, or the MutableState<Boolean> held in
                // searchHost is true, arg2 is shown as is.
                val isTop = (users as SeekableTransitionState<*>).currentState == keyboardController as q4.k?
                @Suppress("UNCHECKED_CAST")
                val searchHost = searchHost as MutableState<Boolean>
                // Otherwise use the last matching entry of the back stack, if any
                @Suppress("UNCHECKED_CAST")
                val resolvedEntry = if (searchHost.value || isTop) backStackEntry
                    else (onUserAction as State<List<q4.k?>>).value.findLast { backStackEntry == it }
                // A null result opens an empty group under its own key and draws nothing; a found
                // entry opens a group with a different key, so moving between the two cases
                // replaces the group's slot contents instead of reusing them.
                if (resolvedEntry == null) composer.startReplaceGroup(105930796)
                else {
                    composer.startReplaceGroup(-1520603531)
                    // focusManager here holds the SaveableStateHolder, and the inner content
                    // lambda is remembered under a fixed key with the resolved entry and scope
                    // captured.
                    ga.c0_2.a(
                        resolvedEntry,
                        focusManager as SaveableStateHolder,
                        rememberComposableLambda(-1263531443, true, r4.m_2(resolvedEntry, scope), composer, 0x36),
                        composer,
                        0x180,
                    )
                }
                // Each path opens exactly one group, so this single end call balances either.
                composer.endReplaceGroup()
                if (isTraceInProgress()) traceEventEnd()
                return Unit
            }
        }
    }
}
