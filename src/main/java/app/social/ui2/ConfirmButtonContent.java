/*
 * Composes the content of a text button for one of four screens, with the branch picked by
 * variant. Every branch follows the same composer steps: skip when nothing changed, otherwise open
 * a trace, remember a click handler built around the shared MutableState, draw a TextButton whose
 * inner content is a prebuilt composable lambda, and close the trace. Branches 0 and 1 pair
 * StateResetAction with DurationButtonLambdas content, branch 2 pairs it with PreviewLambdaFive
 * content, and any other variant uses MenuStateAction with ComposableSingletons.lambda12.
 */
package app.social.ui2;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import app.auth.ui.PreviewLambdaFive;
import app.dashboard.verifiedfollower.MenuStateAction;
import app.social.ui.StateResetAction;
import app.social.ui4.ComposableSingletons;

public final class ConfirmButtonContent implements yb.e_2 {

    /**
     * Picks the branch in invoke; 0, 1 and 2 each have their own case, and every other value runs
     * the default branch.
     */
    public final int variant;
    /**
     * The click handler captures this reference on first composition only, and the remembered
     * handler keeps it afterwards.
     */
    public final MutableState state;

    public ConfirmButtonContent(MutableState state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    /**
     * Compose passes the composer and the changed bit mask as objects, and each branch casts them
     * back before use.
     */
    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerObject;
                int changed = ((Number) changedObject).intValue();
                // The body runs unless the low two bits equal 2, which reports the inputs as
                // unchanged, and the composer is allowed to skip; bit 0 is passed as the force
                // flag. For example, changed 2 may skip, while changed 3 or 0 runs.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        // Trace start and end must stay paired, so both sides check
                        // isTraceInProgress and events bracket the body only while a trace is
                        // active.
                        ComposerKt.traceEventStart(
                            -738672907,
                            changed,
                            -1,
                            "com.example.socialapp.SocialSetting.SocialDeActiveDurationScreen.<anonymous> (SocialDeactiveDurationScreen.kt:380)"
                        );
                    }
                    // The Empty sentinel marks the first composition of this slot, and only then
                    // is a handler built and stored, so recompositions hand TextButton the same
                    // handler object.
                    Object onClick = composer.rememberedValue();
                    if (onClick == Composer.Companion.getEmpty()) {
                        onClick = new StateResetAction(this.state, 11);
                        composer.updateRememberedValue(onClick);
                    }
                    // The nulls leave the styling parameters to TextButton's defaults, and the
                    // last two ints are the changed and default masks Compose passes with the
                    // call.
                    ButtonKt.TextButton((yb.a_2) onClick, null, false, null, null, null, null, null, null, DurationButtonLambdas.thirdLambda, composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping leaves the button composed on the previous pass in place.
                    composer.skipToGroupEnd();
                }
                return kb.k0.a;
            case 1:
                Composer composer2 = (Composer) composerObject;
                int changed2 = ((Number) changedObject).intValue();
                if (composer2.shouldExecute((changed2 & 3) != 2, changed2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -64406996,
                            changed2,
                            -1,
                            "com.example.socialapp.SocialSetting.SocialDeActiveDurationScreen.<anonymous> (SocialDeactiveDurationScreen.kt:405)"
                        );
                    }
                    Object onClick2 = composer2.rememberedValue();
                    if (onClick2 == Composer.Companion.getEmpty()) {
                        onClick2 = new StateResetAction(this.state, 10);
                        composer2.updateRememberedValue(onClick2);
                    }
                    // Differs from branch 0 only in the handler code and in using fifthLambda as
                    // content.
                    ButtonKt.TextButton((yb.a_2) onClick2, null, false, null, null, null, null, null, null, DurationButtonLambdas.fifthLambda, composer2, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return kb.k0.a;
            case 2:
                Composer composer3 = (Composer) composerObject;
                int changed3 = ((Number) changedObject).intValue();
                if (composer3.shouldExecute((changed3 & 3) != 2, changed3 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            1281026413,
                            changed3,
                            -1,
                            "com.example.socialapp.SocialSignIn.StepTwoFields.<anonymous> (SocialRegisterScreen.kt:514)"
                        );
                    }
                    Object onClick3 = composer3.rememberedValue();
                    if (onClick3 == Composer.Companion.getEmpty()) {
                        onClick3 = new StateResetAction(this.state, 17);
                        composer3.updateRememberedValue(onClick3);
                    }
                    // Uses the same steps with handler code 17 and PreviewLambdaFive content.
                    ButtonKt.TextButton((yb.a_2) onClick3, null, false, null, null, null, null, null, null, PreviewLambdaFive.secondLambda, composer3, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return kb.k0.a;
            default:
                Composer composer4 = (Composer) composerObject;
                int changed4 = ((Number) changedObject).intValue();
                if (composer4.shouldExecute((changed4 & 3) != 2, changed4 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -1513676668,
                            changed4,
                            -1,
                            "com.example.socialapp.SocialHome.DobBottomSheet.<anonymous> (SocialHome.kt:2192)"
                        );
                    }
                    Object onClick4 = composer4.rememberedValue();
                    if (onClick4 == Composer.Companion.getEmpty()) {
                        // This is the only branch that uses MenuStateAction instead of
                        // StateResetAction, and it too is built once and kept in the slot.
                        onClick4 = new MenuStateAction(this.state, 11);
                        composer4.updateRememberedValue(onClick4);
                    }
                    ButtonKt.TextButton((yb.a_2) onClick4, null, false, null, null, null, null, null, null, ComposableSingletons.lambda12, composer4, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer4.skipToGroupEnd();
                }
                return kb.k0.a;
        }
    }
}
