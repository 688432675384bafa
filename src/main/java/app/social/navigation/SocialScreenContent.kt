package app.social.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.navigation.NavBackStackEntry
import app.auth.signin.SocialAuthViewModel
import app.profile.content.SocialProfileViewModel
import app.feed.FeedViewModel
import app.dashboard.verifiedfollower.MenuStateAction
import app.social.AppConfig
import app.social.ui4.SocialHomeScreen
import app.social.ui4.StateSetter

class SocialScreenContent(
    val flagHolder: AppConfig,
    val navController: q4.j0,
    val backStackState: State<*>,
    val visibleState: MutableState<Boolean>,
    val counter: MutableIntState,
    val selectedItemState: MutableState<Any?>,
    val pageState: MutableState<Any?>
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    /**
     * Every rememberedValue/updateRememberedValue pair below reads the next positional slot in
     * call order. Reordering them, or skipping one behind a condition, makes later reads get the
     * wrong slot's value and fail their casts.
     */
    @OptIn(InternalComposeApi::class)
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        // Change bits of the back stack entry, shifted into place for the view model lookups
        val entryChanged = changed shr 3 and 0xe
        // This moves the entry's change bits into the second-parameter slot. For example, changed
        // = 0x30 gives entryChanged = 6 and ownerChanged = 0x30.
        val ownerChanged = entryChanged shl 3 and 0x70
        // All three view models are scoped to this same back stack entry, so they are cleared when
        // it leaves the stack.
        val socialProfileViewModel = ac.a_2.Y(SocialProfileViewModel::class, backStackEntry, zc.b_2.l(backStackEntry, composer, entryChanged), backStackEntry.defaultViewModelCreationExtras, composer, ownerChanged) as SocialProfileViewModel
        val socialAuthViewModel = ac.a_2.Y(SocialAuthViewModel::class, backStackEntry, zc.b_2.l(backStackEntry, composer, entryChanged), backStackEntry.defaultViewModelCreationExtras, composer, ownerChanged) as SocialAuthViewModel
        val feedViewModel = ac.a_2.Y(FeedViewModel::class, backStackEntry, zc.b_2.l(backStackEntry, composer, entryChanged), backStackEntry.defaultViewModelCreationExtras, composer, ownerChanged) as FeedViewModel
        // The one-shot flags are consumed once per back stack entry
        val entryKeyChanged = composer.changed(backStackEntry)
        var rememberedValue = composer.rememberedValue()
        // The flags are read and then cleared in the same step, and the pair is remembered. Later
        // recompositions for this entry keep the original values instead of re-reading the cleared
        // false. A new entry only sees true if something sets the flags again.
        if (entryKeyChanged || rememberedValue == Composer.Empty) {
            val boolean = this.flagHolder.pendingVisible
            this.flagHolder.pendingVisible = false
            val boolean2 = this.flagHolder.pendingSecondary
            this.flagHolder.pendingSecondary = false
            // Only pendingVisible is copied into shared state. pendingSecondary reaches the screen
            // only through the remembered pair.
            this.visibleState.value = boolean
            rememberedValue = Pair(boolean, boolean2)
            composer.updateRememberedValue(rememberedValue)
        }
        val booleanPair = rememberedValue as Pair<*, *>
        val pendingVisible = booleanPair.first as Boolean
        val pendingSecondary = booleanPair.second as Boolean
        val entryKeyChanged2 = composer.changed(backStackEntry)
        var rememberedValue2 = composer.rememberedValue()
        // This uses its own slot, keyed the same way, so pendingEntryFlag is also consumed once
        // per entry and is independent of the pair above.
        if (entryKeyChanged2 || rememberedValue2 == Composer.Empty) {
            val pendingFlag = this.flagHolder.pendingEntryFlag
            this.flagHolder.pendingEntryFlag = false
            rememberedValue2 = pendingFlag
            composer.updateRememberedValue(rememberedValue2)
        }
        val pendingEntry = rememberedValue2 as Boolean
        var rememberedValue3 = composer.rememberedValue()
        val companion = Composer.Companion
        // This has no key, so the count survives entry changes and lives as long as this
        // composition position.
        if (rememberedValue3 == companion.Empty) {
            rememberedValue3 = mutableIntStateOf(0)
            composer.updateRememberedValue(rememberedValue3)
        }
        val mutableIntState = rememberedValue3 as MutableIntState
        val lifecycleOwner = composer.consume(y1.b_2.a)
        // The effect lambda is rebuilt when either instance changes. DisposableEffect is keyed
        // only on lifecycleOwner, so a new flagHolder alone does not dispose and restart a running
        // effect.
        val effectKeysChanged = composer.changedInstance(this.flagHolder) or composer.changedInstance(lifecycleOwner)
        var rememberedEffect = composer.rememberedValue()
        if (effectKeysChanged || rememberedEffect == companion.Empty) {
            rememberedEffect = androidx.compose.foundation.k(lifecycleOwner, this.flagHolder, mutableIntState, 15)
            composer.updateRememberedValue(rememberedEffect)
        }
        @Suppress("UNCHECKED_CAST")
        DisposableEffect(lifecycleOwner, rememberedEffect as DisposableEffectScope.() -> DisposableEffectResult, composer, 0)
        // Both values are read during composition, so this scope recomposes when either one
        // changes.
        val lifecycleCount = mutableIntState.intValue
        val counterValue = this.counter.intValue
        var rememberedValue4 = composer.rememberedValue()
        // These callbacks are remembered with no keys, so their identity stays stable across
        // recompositions. SocialHomeScreen can then treat them as unchanged.
        if (rememberedValue4 == companion.Empty) {
            val stateSetter = StateSetter(this.visibleState, 6)
            composer.updateRememberedValue(stateSetter)
            rememberedValue4 = stateSetter
        }
        val oneArgCallback = rememberedValue4 as Function1<*, *>
        var rememberedValue5 = composer.rememberedValue()
        if (rememberedValue5 == companion.Empty) {
            val stateSetter2 = StateSetter(this.selectedItemState, 7)
            composer.updateRememberedValue(stateSetter2)
            rememberedValue5 = stateSetter2
        }
        val oneArgCallback2 = rememberedValue5 as Function1<*, *>
        var rememberedValue6 = composer.rememberedValue()
        if (rememberedValue6 == companion.Empty) {
            val menuStateAction = MenuStateAction(this.pageState, 23)
            composer.updateRememberedValue(menuStateAction)
            rememberedValue6 = menuStateAction
        }
        val composeAction = rememberedValue6 as Function0<*>
        // Callbacks that capture navController are rebuilt whenever a different navController
        // instance is passed in.
        val changedInstance = composer.changedInstance(this.navController)
        var rememberedValue7 = composer.rememberedValue()
        if (changedInstance || rememberedValue7 == companion.Empty) {
            val exploreActions2 = ExploreConstants(this.navController, 15)
            composer.updateRememberedValue(exploreActions2)
            rememberedValue7 = exploreActions2
        }
        val composeAction2 = rememberedValue7 as Function0<*>
        val changedInstance2 = composer.changedInstance(this.navController)
        var rememberedValue8 = composer.rememberedValue()
        if (changedInstance2 || rememberedValue8 == companion.Empty) {
            val exploreActions3 = ExploreConstants(this.navController, 16)
            composer.updateRememberedValue(exploreActions3)
            rememberedValue8 = exploreActions3
        }
        val composeAction3 = rememberedValue8 as Function0<*>
        val changedInstance3 = composer.changedInstance(this.navController)
        var rememberedValue9 = composer.rememberedValue()
        if (changedInstance3 || rememberedValue9 == companion.Empty) {
            val socialChartColorsVariant = ChartColorsVariant4(this.navController, 2)
            composer.updateRememberedValue(socialChartColorsVariant)
            rememberedValue9 = socialChartColorsVariant
        }
        val oneArgCallback3 = rememberedValue9 as Function1<*, *>
        // This one also captures backStackState, so it is rebuilt when that changes too.
        val changedInstance4 = composer.changedInstance(this.navController) or composer.changed(this.backStackState)
        var rememberedValue10 = composer.rememberedValue()
        if (changedInstance4 || rememberedValue10 == companion.Empty) {
            val socialChartColorsVariant2 = NavigateWithStateLambda(this.navController, this.backStackState, 2)
            composer.updateRememberedValue(socialChartColorsVariant2)
            rememberedValue10 = socialChartColorsVariant2
        }
        val oneArgCallback4 = rememberedValue10 as Function1<*, *>
        val changedInstance5 = composer.changedInstance(this.navController)
        var rememberedValue11 = composer.rememberedValue()
        if (changedInstance5 || rememberedValue11 == companion.Empty) {
            val socialChartColorsVariant4 = ChartColorsVariant4(this.navController, 3)
            composer.updateRememberedValue(socialChartColorsVariant4)
            rememberedValue11 = socialChartColorsVariant4
        }
        val oneArgCallback5 = rememberedValue11 as Function1<*, *>
        val changedInstance6 = composer.changedInstance(this.navController)
        var rememberedValue12 = composer.rememberedValue()
        if (changedInstance6 || rememberedValue12 == companion.Empty) {
            val exploreActions4 = ExploreConstants(this.navController, 17)
            composer.updateRememberedValue(exploreActions4)
            rememberedValue12 = exploreActions4
        }
        val composeAction4 = rememberedValue12 as Function0<*>
        // This is rebuilt on the same two keys as the callback above.
        val changedInstance7 = composer.changedInstance(this.navController) or composer.changed(this.backStackState)
        var rememberedValue13 = composer.rememberedValue()
        if (changedInstance7 || rememberedValue13 == companion.Empty) {
            val actionLambda3 = ActionLambda3(this.navController, this.backStackState, 1)
            composer.updateRememberedValue(actionLambda3)
            rememberedValue13 = actionLambda3
        }
        SocialHomeScreen(null, socialAuthViewModel, feedViewModel, socialProfileViewModel, pendingSecondary, pendingEntry, pendingVisible, lifecycleCount, counterValue, oneArgCallback, oneArgCallback2, composeAction, composeAction2, composeAction3, oneArgCallback3, oneArgCallback4, oneArgCallback5, composeAction4, rememberedValue13 as Function4<*, *, *, *, *>, composer, 805306368, 54)
    }
}
