/*
 * Renders small pieces of Compose UI and forwards a few library calls, choosing one body by the
 * constructor's index each time the three-argument invoke runs. Most branches follow one of three
 * shapes: snackbar hosts that pass a SnackbarData to Snackbar with screen-specific colors,
 * centered Box rows built by emitting a ComposeUiNode by hand and then placing a progress
 * indicator or message inside, and row-scope labels that draw one Text. Branches 5 to 8 instead
 * cast their arguments and return whatever the called library function or constructor returns.
 * Indices 26 to 28 run private helpers, and any index outside 0 to 28 falls to the final snackbar
 * branch. Each UI body expects a Composer as its second argument and an Int as its third.
 */
package app.social.ui

import androidx.camera.core.DynamicRange
import androidx.camera.core.LayoutSettings
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.b_2
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.contextmenu.`ComposableSingletons$ContextMenuUiKt`
import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material.h0
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FastForwardKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.composer.RememberManager
import androidx.compose.runtime.composer.gapbuffer.SlotWriter
import androidx.compose.runtime.composer.gapbuffer.changelist.Operation
import androidx.compose.runtime.composer.linkbuffer.SlotTableEditor
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.auth.ui.Border
import app.auth.ui.PrimaryText
import app.auth.ui.RegisterScreenComponents
import app.auth.ui.SocialResetPasswordScreen
import app.auth.ui.dividerColor
import app.auth.ui.fieldBackgroundColor
import app.auth.ui.textColor
import app.auth.ui.titleColor
import app.social.ui2.AccentColor
import app.social.ui2.AccountDeleteScreen
import app.social.ui2.BorderColor
import app.social.ui2.CardBackground
import app.social.ui2.FieldColor
import app.social.ui2.IconTint
import app.social.ui2.TextColor
import app.social.ui2.TextPrimary
import app.social.ui2.TextSecondary
import app.social.ui2.colorDivider
import app.social.ui2.colorText
import app.social.ui3.SocialProfileEditComponents
import app.social.ui3.followersProgressColor
import app.social.ui3.profileCardColor
import app.social.ui3.profileTextColor
import com.syterex.deshichain.R

// Bodies of several three-argument lambdas merged into one class; [index] selects the body.
class ComposableLambdaInvoker(val index: Int) : Function3<Any?, Any?, Any?, Any> {

    // ComposableSingletons$SocialUserProfileEditScreenKt.lambda$-1744902401
    private fun profileEditSnackbar(p1: Any?, p2: Any?, p3: Any?): Any {
        // Each argument is cast before use, so a caller that passes the wrong type gets a
        // ClassCastException before anything is composed.
        val data = p1 as SnackbarData
        val composer = p2 as Composer
        val changed = p3 as Int
        var dirty = changed
        // When bits 2 and 4 of changed are both clear, the caller has not said whether data
        // changed, so the composer is asked. Example: changed 0 with unchanged data gives dirty 2,
        // and with changed data gives dirty 4. If either bit is already set, changed is kept as it
        // is.
        if ((changed and 6) == 0) {
            dirty = changed or (if (!composer.changed(data)) 2 else 4)
        }
        // The first argument is false only when dirty masked by 19 equals 18. Example: dirty 18
        // gives 18 and 19 = 18, so it is false and the composer may skip. Dirty 20 gives 16, which
        // is not 18, so the body runs. The low bit of dirty is passed as the second argument.
        if (composer.shouldExecute((dirty and 19) != 18, dirty and 1)) {
            // Tracing is checked before starting and before ending, so the event key and label
            // string cost nothing unless a trace is in progress, and each start is matched by an
            // end on the same path.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1744902401, dirty, -1, "com.example.socialapp.SocialUserProfile.ComposableSingletons\$SocialUserProfileEditScreenKt.lambda\$-1744902401.<anonymous> (SocialUserProfileEditScreen.kt:219)")
            }
            // Snackbar gets data plus the edit components' card and text colors. Its flags keep
            // only bits 2, 4 and 8 of dirty and add 0x36000. Example: dirty 4 gives (4 and 14) or
            // 0x36000 = 0x36004.
            SnackbarKt.Snackbar(data, null, false, null, SocialProfileEditComponents.cardColor, SocialProfileEditComponents.textColor, 0L, 0L, 0L, composer, (dirty and 14) or 0x36000, 462)
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd()
        } else {
            // When shouldExecute declines, skipToGroupEnd leaves the group's earlier output in
            // place instead of emitting nothing, which keeps the slot table consistent.
            composer.skipToGroupEnd()
        }
        // Every UI body returns Unit, because invoke must return a non-null Any.
        return Unit
    }

    // ComposableSingletons$SocialUserProfileFollowersKt.lambda$134172839
    private fun followersLoadingItem(p1: Any?, p2: Any?, p3: Any?): Any {
        // The LazyItemScope receiver is cast but not read. The item lays itself out with plain
        // modifiers.
        val scope = p1 as LazyItemScope
        val composer = p2 as Composer
        val changed = p3 as Int
        // With no data argument to test, only bits 1, 16 and their mask 17 matter. Example:
        // changed 16 gives 16, so it is false and the composer may skip. Changed 17 gives 17 and
        // the body runs.
        if (composer.shouldExecute((changed and 17) != 16, changed and 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(134172839, changed, -1, "com.example.socialapp.SocialUserProfile.ComposableSingletons\$SocialUserProfileFollowersKt.lambda\$134172839.<anonymous> (SocialUserProfileFollowers.kt:192)")
            }
            // fillMaxWidth comes before the 16 dp padding, so the padding sits inside the full row
            // width rather than adding to it.
            val padding = PaddingKt.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 16.dp)
            // The Box measure policy centers its single child and does not pass the parent's
            // minimum constraints on to it.
            val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false)
            // The composite key hash is turned into an Int with hashCode, then later handed to
            // b_2.s together with the updater.
            val hashOf = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val currentCompositionLocalMap = composer.getCurrentCompositionLocalMap()
            // materializeModifier resolves any composed modifiers in the chain against this
            // composer before the chain is stored on the node.
            val materializeModifier = ComposedModifierKt.materializeModifier(composer, padding)
            val companion = ComposeUiNode.Companion
            val constructor = companion.getConstructor()
            // A node can only be emitted through an applier, so the body stops with invalidApplier
            // when the composer has none.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier()
            }
            // startReusableNode and endNode must stay paired. Everything composed between them,
            // here the progress indicator, becomes a child of this node.
            composer.startReusableNode()
            // On first composition the composer is inserting and builds a new ComposeUiNode from
            // the constructor. On recomposition useNode picks up the existing node instead.
            if (composer.getInserting()) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            // The updater writes measure policy, composition locals and modifier onto the current
            // node. Calls through b_2 and Updater.set_impl_2 must come after createNode or
            // useNode, so that a node exists to update.
            val updater = Updater.constructor_impl(composer)
            b_2.x(companion, updater, measurePolicy, updater, currentCompositionLocalMap)
            Updater.set_impl_2(updater, materializeModifier, b_2.s(companion, updater, hashOf, updater))
            // The spinner is fixed at 20 dp inside the padded Box and is tinted with
            // followersProgressColor.
            ProgressIndicatorKt.CircularProgressIndicator(SizeKt.size(Modifier.Companion, 20.dp), followersProgressColor, 0.0f, 0L, 0, 0.0f, composer, 54, 60)
            // Closing the node here completes the Box. Without endNode, later emissions would be
            // added as children of this Box.
            composer.endNode()
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    // ComposableSingletons$SocialUserProfileScreenKt.lambda$1745683897
    private fun userProfileSnackbar(p1: Any?, p2: Any?, p3: Any?): Any {
        // Same SnackbarData handling as profileEditSnackbar, but the message is routed through an
        // action lambda instead of being passed directly.
        val data = p1 as SnackbarData
        val composer = p2 as Composer
        val changed = p3 as Int
        var dirty = changed
        if ((changed and 6) == 0) {
            dirty = changed or (if (!composer.changed(data)) 2 else 4)
        }
        if (composer.shouldExecute((dirty and 19) != 18, dirty and 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1745683897, dirty, -1, "com.example.socialapp.SocialUserProfile.ComposableSingletons\$SocialUserProfileScreenKt.lambda\$1745683897.<anonymous> (SocialUserProfileScreen.kt:666)")
            }
            // Here data is not passed to Snackbar itself. It is captured by SnackbarActionLambda
            // with selector 1, and that lambda is remembered under key 2089608766, so the same
            // lambda object is kept across recompositions of this call site. The flag values
            // 807075840 and 415 are constants, so no bit of dirty reaches this Snackbar.
            SnackbarKt.Snackbar(null, null, null, false, null, profileCardColor, profileTextColor, 0L, 0L, ComposableLambdaKt.rememberComposableLambda(2089608766, true, SnackbarActionLambda(data, 1), composer, 54), composer, 807075840, 415)
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Casts happen inside each branch, so the types expected for p1 to p3 depend on index. An
     * index for a SnackbarData body called with a LazyItemScope fails at the first cast.
     */
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // Indices 0 to 28 each pick an explicit branch. Every other Int, negative ones included,
        // runs the else branch.
        when (index) {
            // ComposableSingletons$SocialReelScreenKt.lambda$-256839463
            0 -> {
                // Same loading row as followersLoadingItem, with the same 16 dp padding, centered
                // Box and 20 dp spinner, but the spinner is tinted with linkColor.
                val scope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                // The skip rule matches followersLoadingItem: changed 16 lets the composer skip,
                // and changed 0 or 17 composes the row.
                if (composer.shouldExecute((changed and 17) != 16, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-256839463, changed, -1, "com.example.socialapp.SocialReels.ComposableSingletons\$SocialReelScreenKt.lambda\$-256839463.<anonymous> (SocialReelScreen.kt:1372)")
                    }
                    val padding = PaddingKt.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 16.dp)
                    val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false)
                    val hashOf = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val currentCompositionLocalMap = composer.getCurrentCompositionLocalMap()
                    val materializeModifier = ComposedModifierKt.materializeModifier(composer, padding)
                    val companion = ComposeUiNode.Companion
                    val constructor = companion.getConstructor()
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.getInserting()) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater.constructor_impl(composer)
                    b_2.x(companion, updater, measurePolicy, updater, currentCompositionLocalMap)
                    Updater.set_impl_2(updater, materializeModifier, b_2.s(companion, updater, hashOf, updater))
                    ProgressIndicatorKt.CircularProgressIndicator(SizeKt.size(Modifier.Companion, 20.dp), linkColor, 0.0f, 0L, 0, 0.0f, composer, 54, 60)
                    composer.endNode()
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // ComposableSingletons$SocialReelScreenKt.lambda$-1636624776
            1 -> {
                val scope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 17) != 16, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1636624776, changed, -1, "com.example.socialapp.SocialReels.ComposableSingletons\$SocialReelScreenKt.lambda\$-1636624776.<anonymous> (SocialReelScreen.kt:1387)")
                    }
                    // This empty-state row uses 24 dp padding, more than the 16 dp loading rows,
                    // around a centered message.
                    val padding = PaddingKt.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 24.dp)
                    val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false)
                    val hashOf = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val currentCompositionLocalMap = composer.getCurrentCompositionLocalMap()
                    val materializeModifier = ComposedModifierKt.materializeModifier(composer, padding)
                    val companion = ComposeUiNode.Companion
                    val constructor = companion.getConstructor()
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.getInserting()) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater.constructor_impl(composer)
                    b_2.x(companion, updater, measurePolicy, updater, currentCompositionLocalMap)
                    Updater.set_impl_2(updater, materializeModifier, b_2.s(companion, updater, hashOf, updater))
                    // The message is a single 12 sp Text in secondaryTextColor, the one child
                    // placed between startReusableNode and endNode.
                    TextKt.Text("No comments yet. Be the first to comment.", null, secondaryTextColor, null, 12.sp, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 24966, 0, 262122)
                    composer.endNode()
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // ComposableSingletons$SocialReelScreenKt.lambda$1938819442
            2 -> {
                // Snackbar host for the reel screen, using the same dirty computation as the other
                // SnackbarData branches.
                val data = p1 as SnackbarData
                val composer = p2 as Composer
                val changed = p3 as Int
                var dirty = changed
                if ((changed and 6) == 0) {
                    // Example: changed 0 with data changed since last time gives dirty 4, so (4
                    // and 19) = 0, which is not 18, and the Snackbar below is composed.
                    dirty = changed or (if (!composer.changed(data)) 2 else 4)
                }
                if (composer.shouldExecute((dirty and 19) != 18, dirty and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1938819442, dirty, -1, "com.example.socialapp.SocialReels.ComposableSingletons\$SocialReelScreenKt.lambda\$1938819442.<anonymous> (SocialReelScreen.kt:521)")
                    }
                    // As in userProfileSnackbar, data goes only into the remembered action lambda,
                    // here with selector 0 and key 751064759. The container color is trackColor
                    // and the content color is primaryTextColor.
                    SnackbarKt.Snackbar(null, null, null, false, null, trackColor, primaryTextColor, 0L, 0L, ComposableLambdaKt.rememberComposableLambda(751064759, true, SnackbarActionLambda(data, 0), composer, 54), composer, 807075840, 415)
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // ComposableSingletons$SocialReelScreenKt.lambda$608961647
            3 -> {
                // This body, like branch 4, calls neither shouldExecute nor skipToGroupEnd, so
                // every invocation emits the badge whatever bits changed holds.
                val scope = p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(608961647, changed, -1, "com.example.socialapp.SocialReels.ComposableSingletons\$SocialReelScreenKt.lambda\$608961647.<anonymous> (SocialReelScreen.kt:646)")
                }
                // clip comes before background, so the 45 percent black fill is cut to the 99 dp
                // rounded shape. The padding after them, 12 dp horizontal and 6 dp vertical, then
                // insets the content inside that pill.
                val padding = PaddingKt.padding(BackgroundKt.background(ClipKt.clip(Modifier.Companion, RoundedCornerShapeKt.RoundedCornerShape(99.dp)), Color.Companion.getBlack().copy(alpha = 0.45f)), 12.dp, 6.dp)
                val centerVertically = Alignment.Companion.getCenterVertically()
                // The row's measure policy comes from h0.i with the vertical centering alignment.
                // The node is then emitted with the same create-or-reuse steps as the Box rows.
                val measurePolicy = h0.i(4, Arrangement.INSTANCE, centerVertically, composer, 54)
                val hashOf = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                val currentCompositionLocalMap = composer.getCurrentCompositionLocalMap()
                val materializeModifier = ComposedModifierKt.materializeModifier(composer, padding)
                val companion = ComposeUiNode.Companion
                val constructor = companion.getConstructor()
                if (composer.getApplier() == null) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.getInserting()) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                val updater = Updater.constructor_impl(composer)
                b_2.x(companion, updater, measurePolicy, updater, currentCompositionLocalMap)
                Updater.set_impl_2(updater, materializeModifier, b_2.s(companion, updater, hashOf, updater))
                // The icon is 16 dp and carries no content description, so accessibility services
                // only have the Text beside it.
                IconKt.Icon(FastForwardKt.getFastForward(Icons.Default), null, SizeKt.size(Modifier.Companion, 16.dp), primaryTextColor, composer, 3504, 0)
                // The label uses 12 sp medium weight in primaryTextColor, matching the icon tint
                // so the two read as one badge.
                TextKt.Text("2×", null, primaryTextColor, null, 12.sp, null, FontWeight.Companion.getMedium(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1597830, 0, 262058)
                composer.endNode()
                if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd()
                // Branch 3 returns directly after endNode, because it has no else path to skip
                // through.
                return Unit
            }
            // ComposableSingletons$SocialReelScreenKt.lambda$1329663000
            4 -> {
                // Like branch 3, this body composes on every call without a skip check.
                val scope = p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1329663000, changed, -1, "com.example.socialapp.SocialReels.ComposableSingletons\$SocialReelScreenKt.lambda\$1329663000.<anonymous> (SocialReelScreen.kt:694)")
                }
                // painterResource loads the play drawable through the composer. The 64 dp icon is
                // tinted white at 85 percent alpha and uses "Play" as its content description.
                IconKt.Icon(PainterResources_androidKt.painterResource(R.drawable.ic_play, composer, 0), "Play", SizeKt.size(Modifier.Companion, 64.dp), Color.Companion.getWhite().copy(alpha = 0.85f), composer, Painter.`$stable` or 3504, 0)
                if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd()
                return Unit
            }
            // Creates a DualSurfaceProcessor from its arguments
            5 -> return DualSurfaceProcessor(p1 as DynamicRange, p2 as LayoutSettings, p3 as LayoutSettings)
            // Context menu lambda of the foundation library
            6 -> return `ComposableSingletons$ContextMenuUiKt`.a(p1 as ContextMenuColors, p2 as Composer, p3 as Int)
            // Gap buffer test operation
            7 -> return Operation.TestOperation.a(p1 as Applier<*>, p2 as SlotWriter, p3 as RememberManager)
            // Link buffer test operation
            8 -> return androidx.compose.runtime.composer.linkbuffer.changelist.Operation.TestOperation.a(p1 as Applier<*>, p2 as SlotTableEditor, p3 as RememberManager)
            // ComposableSingletons$OtpConfirmDialogKt.lambda$-229304838
            9 -> {
                // Row-scope label for a dialog button. The RowScope receiver is cast but not used
                // for layout.
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                // Same 17/16 skip rule as the list items. Example: changed 1 gives 1 and 17 = 1,
                // so the label is drawn.
                if (composer.shouldExecute((changed and 17) != 16, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-229304838, changed, -1, "com.example.socialapp.SocialSetting.ComposableSingletons\$OtpConfirmDialogKt.lambda\$-229304838.<anonymous> (OtpConfirmDialog.kt:141)")
                    }
                    // The color is written with its full app.social.ui2 package, because that
                    // secondaryTextColor is not imported by name. The unqualified one in branch 1
                    // resolves without that prefix.
                    TextKt.Text("Cancel", null, app.social.ui2.secondaryTextColor, null, 14.sp, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 24966, 0, 262122)
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // ComposableSingletons$SocialAccoutnDeletetionScreenKt.lambda$-746443377
            10 -> {
                // Direct snackbar for account deletion. Only the color pair differs from
                // profileEditSnackbar.
                val data = p1 as SnackbarData
                val composer = p2 as Composer
                val changed = p3 as Int
                var dirty = changed
                if ((changed and 6) == 0) {
                    dirty = changed or (if (!composer.changed(data)) 2 else 4)
                }
                if (composer.shouldExecute((dirty and 19) != 18, dirty and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-746443377, dirty, -1, "com.example.socialapp.SocialSetting.ComposableSingletons\$SocialAccoutnDeletetionScreenKt.lambda\$-746443377.<anonymous> (SocialAccoutnDeletetionScreen.kt:242)")
                    }
                    // AccountDeleteScreen.borderColor fills the container and
                    // AccountDeleteScreen.textColor colors the content. The flags keep dirty's low
                    // data bits, for example dirty 2 gives 0x36002.
                    SnackbarKt.Snackbar(data, null, false, null, AccountDeleteScreen.borderColor, AccountDeleteScreen.textColor, 0L, 0L, 0L, composer, (dirty and 14) or 0x36000, 462)
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // ComposableSingletons$SocialDeactiveDurationScreenKt.lambda$-1931653799
            11 -> {
                // Direct snackbar using CardBackground and TextPrimary. Its skip and trace
                // handling is the same as the other direct snackbars.
                val data = p1 as SnackbarData
                val composer = p2 as Composer
                val changed = p3 as Int
                var dirty = changed
                if ((changed and 6) == 0) {
                    dirty = changed or (if (!composer.changed(data)) 2 else 4)
                }
                if (composer.shouldExecute((dirty and 19) != 18, dirty and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1931653799, dirty, -1, "com.example.socialapp.SocialSetting.ComposableSingletons\$SocialDeactiveDurationScreenKt.lambda\$-1931653799.<anonymous> (SocialDeactiveDurationScreen.kt:341)")
                    }
                    // If data was reported unchanged and the composer is skipping, this call is
                    // never reached and the previous Snackbar stays as composed.
                    SnackbarKt.Snackbar(data, null, false, null, CardBackground, TextPrimary, 0L, 0L, 0L, composer, (dirty and 14) or 0x36000, 462)
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // ComposableSingletons$SocialDeactiveDurationScreenKt.lambda$-1442212880
            12 -> {
                // The "Next" label in AccentColor. Branches 12 to 15 share the 0L text size, the
                // $changed value 390 and the default mask 262138.
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 17) != 16, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1442212880, changed, -1, "com.example.socialapp.SocialSetting.ComposableSingletons\$SocialDeactiveDurationScreenKt.lambda\$-1442212880.<anonymous> (SocialDeactiveDurationScreen.kt:376)")
                    }
                    // The trailing integers are fixed constants, so this label's output does not
                    // depend on changed beyond the skip decision.
                    TextKt.Text("Next", null, AccentColor, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 390, 0, 262138)
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // ComposableSingletons$SocialDeactiveDurationScreenKt.lambda$-665965326
            13 -> {
                // Draws "Cancel" in TextSecondary. Branch 15 draws the same text and color under a
                // different trace key, so either index gives the same output.
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 17) != 16, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-665965326, changed, -1, "com.example.socialapp.SocialSetting.ComposableSingletons\$SocialDeactiveDurationScreenKt.lambda\$-665965326.<anonymous> (SocialDeactiveDurationScreen.kt:381)")
                    }
                    TextKt.Text("Cancel", null, TextSecondary, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 390, 0, 262138)
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // ComposableSingletons$SocialDeactiveDurationScreenKt.lambda$-1856455577
            14 -> {
                // Draws "OK" in AccentColor, the same color as "Next" in branch 12.
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 17) != 16, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1856455577, changed, -1, "com.example.socialapp.SocialSetting.ComposableSingletons\$SocialDeactiveDurationScreenKt.lambda\$-1856455577.<anonymous> (SocialDeactiveDurationScreen.kt:401)")
                    }
                    TextKt.Text("OK", null, AccentColor, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 390, 0, 262138)
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // ComposableSingletons$SocialDeactiveDurationScreenKt.lambda$1088101609
            15 -> {
                // The second "Cancel" label for the same screen, identical in output to branch 13.
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 17) != 16, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1088101609, changed, -1, "com.example.socialapp.SocialSetting.ComposableSingletons\$SocialDeactiveDurationScreenKt.lambda\$1088101609.<anonymous> (SocialDeactiveDurationScreen.kt:406)")
                    }
                    TextKt.Text("Cancel", null, TextSecondary, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 390, 0, 262138)
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // ComposableSingletons$SocialPasswordChangeOtpScreenKt.lambda$-307565505
            16 -> {
                // Direct snackbar for password-change OTP, with BorderColor as container and
                // IconTint as content color.
                val data = p1 as SnackbarData
                val composer = p2 as Composer
                val changed = p3 as Int
                var dirty = changed
                if ((changed and 6) == 0) {
                    dirty = changed or (if (!composer.changed(data)) 2 else 4)
                }
                if (composer.shouldExecute((dirty and 19) != 18, dirty and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-307565505, dirty, -1, "com.example.socialapp.SocialSetting.ComposableSingletons\$SocialPasswordChangeOtpScreenKt.lambda\$-307565505.<anonymous> (SocialPasswordChangeOtpScreen.kt:374)")
                    }
                    // Example of the flag argument: dirty 6 gives (6 and 14) or 0x36000 = 0x36006,
                    // so both data bits pass through.
                    SnackbarKt.Snackbar(data, null, false, null, BorderColor, IconTint, 0L, 0L, 0L, composer, (dirty and 14) or 0x36000, 462)
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // ComposableSingletons$SocialPasswordChangeScreenKt.lambda$-253597044
            17 -> {
                // Direct snackbar for password change, using FieldColor and TextColor.
                val data = p1 as SnackbarData
                val composer = p2 as Composer
                val changed = p3 as Int
                var dirty = changed
                if ((changed and 6) == 0) {
                    dirty = changed or (if (!composer.changed(data)) 2 else 4)
                }
                if (composer.shouldExecute((dirty and 19) != 18, dirty and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-253597044, dirty, -1, "com.example.socialapp.SocialSetting.ComposableSingletons\$SocialPasswordChangeScreenKt.lambda\$-253597044.<anonymous> (SocialPasswordChangeScreen.kt:251)")
                    }
                    // Apart from colors and trace key, this call is the same as branch 16's.
                    SnackbarKt.Snackbar(data, null, false, null, FieldColor, TextColor, 0L, 0L, 0L, composer, (dirty and 14) or 0x36000, 462)
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // ComposableSingletons$SocialSelectEmailScreenKt.lambda$307484363
            18 -> {
                // Direct snackbar for the email selection screen, colored with colorDivider and
                // colorText.
                val data = p1 as SnackbarData
                val composer = p2 as Composer
                val changed = p3 as Int
                var dirty = changed
                if ((changed and 6) == 0) {
                    dirty = changed or (if (!composer.changed(data)) 2 else 4)
                }
                if (composer.shouldExecute((dirty and 19) != 18, dirty and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(307484363, dirty, -1, "com.example.socialapp.SocialSetting.ComposableSingletons\$SocialSelectEmailScreenKt.lambda\$307484363.<anonymous> (SocialSelectEmailScreen.kt:259)")
                    }
                    // When tracing is off, the label string is never built into an event. Only
                    // this Snackbar call and its colors matter at run time.
                    SnackbarKt.Snackbar(data, null, false, null, colorDivider, colorText, 0L, 0L, 0L, composer, (dirty and 14) or 0x36000, 462)
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // ComposableSingletons$LocationPermissionGateKt.lambda$917535519
            19 -> {
                // Button label for the location permission gate.
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 17) != 16, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(917535519, changed, -1, "com.example.socialapp.SocialSignIn.ComposableSingletons\$LocationPermissionGateKt.lambda\$917535519.<anonymous> (LocationPermissionGate.kt:122)")
                    }
                    // Black 16 sp medium-weight text. Its $changed value 1597830 and mask 262058
                    // match the medium-weight label in branch 3 rather than the plain 390 labels.
                    TextKt.Text("Grant Permission", null, Color.Companion.getBlack(), null, 16.sp, null, FontWeight.Companion.getMedium(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1597830, 0, 262058)
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // ComposableSingletons$SocialAccountVerifyScreenKt.lambda$1760746633
            20 -> {
                // Direct snackbar for account verification, colored with Border and PrimaryText
                // from the auth UI package.
                val data = p1 as SnackbarData
                val composer = p2 as Composer
                val changed = p3 as Int
                var dirty = changed
                if ((changed and 6) == 0) {
                    dirty = changed or (if (!composer.changed(data)) 2 else 4)
                }
                if (composer.shouldExecute((dirty and 19) != 18, dirty and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1760746633, dirty, -1, "com.example.socialapp.SocialSignIn.ComposableSingletons\$SocialAccountVerifyScreenKt.lambda\$1760746633.<anonymous> (SocialAccountVerifyScreen.kt:372)")
                    }
                    // Example: changed 4 already has a data bit set, so composer.changed is not
                    // called and dirty stays 4. That gives 4 and 19 = 0, so the body runs.
                    SnackbarKt.Snackbar(data, null, false, null, Border, PrimaryText, 0L, 0L, 0L, composer, (dirty and 14) or 0x36000, 462)
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // ComposableSingletons$SocialForgotPasswordScreenKt.lambda$-1924610758
            21 -> {
                // Direct snackbar for forgot password, using the auth package's
                // fieldBackgroundColor and textColor.
                val data = p1 as SnackbarData
                val composer = p2 as Composer
                val changed = p3 as Int
                var dirty = changed
                if ((changed and 6) == 0) {
                    dirty = changed or (if (!composer.changed(data)) 2 else 4)
                }
                if (composer.shouldExecute((dirty and 19) != 18, dirty and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1924610758, dirty, -1, "com.example.socialapp.SocialSignIn.ComposableSingletons\$SocialForgotPasswordScreenKt.lambda\$-1924610758.<anonymous> (SocialForgotPasswordScreen.kt:226)")
                    }
                    // These colors come from app.auth.ui through explicit imports, not from the
                    // ui2 values used by the settings branches.
                    SnackbarKt.Snackbar(data, null, false, null, fieldBackgroundColor, textColor, 0L, 0L, 0L, composer, (dirty and 14) or 0x36000, 462)
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // ComposableSingletons$SocialProfileSetupScreenKt.lambda$1062877135
            22 -> {
                // Direct snackbar for profile setup, colored with dividerColor and titleColor.
                val data = p1 as SnackbarData
                val composer = p2 as Composer
                val changed = p3 as Int
                var dirty = changed
                if ((changed and 6) == 0) {
                    dirty = changed or (if (!composer.changed(data)) 2 else 4)
                }
                if (composer.shouldExecute((dirty and 19) != 18, dirty and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1062877135, dirty, -1, "com.example.socialapp.SocialSignIn.ComposableSingletons\$SocialProfileSetupScreenKt.lambda\$1062877135.<anonymous> (SocialProfileSetupScreen.kt:372)")
                    }
                    // Example: changed 16 with data unchanged gives dirty 18, so shouldExecute
                    // receives false and low bit 0. That lets the composer skip to the group end.
                    SnackbarKt.Snackbar(data, null, false, null, dividerColor, titleColor, 0L, 0L, 0L, composer, (dirty and 14) or 0x36000, 462)
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // ComposableSingletons$SocialRegisterScreenKt.lambda$509754386
            23 -> {
                // "OK" label colored with RegisterScreenComponents.accent.
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 17) != 16, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(509754386, changed, -1, "com.example.socialapp.SocialSignIn.ComposableSingletons\$SocialRegisterScreenKt.lambda\$509754386.<anonymous> (SocialRegisterScreen.kt:510)")
                    }
                    // Same parameter pattern as the other plain labels in branches 12 to 15, so
                    // only text and color differ.
                    TextKt.Text("OK", null, RegisterScreenComponents.accent, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 390, 0, 262138)
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // ComposableSingletons$SocialRegisterScreenKt.lambda$-1214853936
            24 -> {
                // "Cancel" label colored with RegisterScreenComponents.secondaryText. It pairs
                // with branch 23 as the two choices of one dialog.
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 17) != 16, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1214853936, changed, -1, "com.example.socialapp.SocialSignIn.ComposableSingletons\$SocialRegisterScreenKt.lambda\$-1214853936.<anonymous> (SocialRegisterScreen.kt:515)")
                    }
                    // Like every row-scope label here, it composes one Text and emits no node of
                    // its own.
                    TextKt.Text("Cancel", null, RegisterScreenComponents.secondaryText, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 390, 0, 262138)
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // ComposableSingletons$SocialResetPasswordScreenKt.lambda$-1186779416
            25 -> {
                // Direct snackbar for reset password, colored with
                // SocialResetPasswordScreen.fieldBackground and textPrimary.
                val data = p1 as SnackbarData
                val composer = p2 as Composer
                val changed = p3 as Int
                var dirty = changed
                if ((changed and 6) == 0) {
                    dirty = changed or (if (!composer.changed(data)) 2 else 4)
                }
                if (composer.shouldExecute((dirty and 19) != 18, dirty and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1186779416, dirty, -1, "com.example.socialapp.SocialSignIn.ComposableSingletons\$SocialResetPasswordScreenKt.lambda\$-1186779416.<anonymous> (SocialResetPasswordScreen.kt:407)")
                    }
                    // This is the last explicit SnackbarData branch that passes data straight into
                    // Snackbar. Indices 26 and 28 and the else branch handle the remaining
                    // snackbars.
                    SnackbarKt.Snackbar(data, null, false, null, SocialResetPasswordScreen.fieldBackground, SocialResetPasswordScreen.textPrimary, 0L, 0L, 0L, composer, (dirty and 14) or 0x36000, 462)
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // These three indices hand all three raw arguments to the private helpers, which do
            // their own casting, so the same type rules apply.
            26 -> return profileEditSnackbar(p1, p2, p3)
            27 -> return followersLoadingItem(p1, p2, p3)
            28 -> return userProfileSnackbar(p1, p2, p3)
            // ComposableSingletons$CreateReelPostScreenKt.lambda$164083995
            else -> {
                // Reached for index 29 and above and for any negative index, so a wrong index
                // still expects a SnackbarData and a Composer here.
                val data = p1 as SnackbarData
                val composer = p2 as Composer
                val changed = p3 as Int
                var dirty = changed
                if ((changed and 6) == 0) {
                    dirty = changed or (if (!composer.changed(data)) 2 else 4)
                }
                if (composer.shouldExecute((dirty and 19) != 18, dirty and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(164083995, dirty, -1, "com.example.socialapp.SocialCreatePost.ComposableSingletons\$CreateReelPostScreenKt.lambda\$164083995.<anonymous> (CreateReelPostScreen.kt:347)")
                    }
                    // Uses the app.post divider and primary text colors, and wraps data in
                    // SnackbarActionLambda with selector 2 under key 816280438. Together with
                    // selectors 0 and 1 in branch 2 and userProfileSnackbar, each action-lambda
                    // snackbar passes its own selector.
                    SnackbarKt.Snackbar(null, null, null, false, null, app.post.dividerColor, app.post.primaryTextColor, 0L, 0L, ComposableLambdaKt.rememberComposableLambda(816280438, true, SnackbarActionLambda(data, 2), composer, 54), composer, 807075840, 415)
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
