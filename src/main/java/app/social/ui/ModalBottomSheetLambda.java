/*
 * Packs two unrelated no-argument actions into one Function0, and each constructor fixes which one
 * by setting kind. Kind 0 is a click action that branches on the flag. Kind 1 forwards its four
 * captured values and the flag to ModalBottomSheetKt.j and returns that result.
 */
package app.social.ui;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.material.ModalBottomSheetKt;
import androidx.compose.material.ModalBottomSheetValue;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.Density;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import media.LocalMediaStore;

/**
 * Kind 0: click handler that either runs the first action or runs the second one,
 * reloads the media store and bumps a counter. Kind 1: builds the modal bottom sheet state.
 */
public final class ModalBottomSheetLambda implements Function0 {

    public final int kind;
    public final Object slotA, slotB, slotC, slotD;
    /**
     * In kind 0 this picks the branch inside invoke; in kind 1 it is only passed along.
     */
    public final boolean skipPartiallyExpanded;

    public ModalBottomSheetLambda(ModalBottomSheetValue slotA, Density slotB, Function1 slotC,
                                  AnimationSpec slotD, boolean skipPartiallyExpanded) {
        this.kind = 1;
        this.slotA = slotA;
        this.slotB = slotB;
        this.slotC = slotC;
        this.slotD = slotD;
        this.skipPartiallyExpanded = skipPartiallyExpanded;
    }

    /**
     * Kind 0: slotA runs when the flag is true; slotB, the reload and the counter step run when it
     * is false.
     */
    public ModalBottomSheetLambda(boolean skipPartiallyExpanded, Function0 slotA, Function0 slotB,
                                  LocalMediaStore slotC, MutableState slotD) {
        this.kind = 0;
        this.skipPartiallyExpanded = skipPartiallyExpanded;
        this.slotA = slotA;
        this.slotB = slotB;
        this.slotC = slotC;
        this.slotD = slotD;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                if (skipPartiallyExpanded) {
                    ((Function0) slotA).invoke();
                } else {
                    ((Function0) slotB).invoke();
                    LocalMediaStore mediaStore = (LocalMediaStore) slotC;
                    // Reloads the store with its own current value.
                    mediaStore.load(mediaStore.current);
                    MutableState counter = (MutableState) slotD;
                    // slotD must hold a Number; a value of 3 becomes 4, so each false-branch click
                    // adds one.
                    counter.setValue(((Number) counter.getValue()).intValue() + 1);
                }
                return Unit.INSTANCE;
            // Any kind other than 0 lands here, and these casts need the values given to the first
            // constructor.
            default: {
                ModalBottomSheetValue sheetValue = (ModalBottomSheetValue) slotA;
                Density density = (Density) slotB;
                Function1 onDismiss = (Function1) slotC;
                AnimationSpec animationSpec = (AnimationSpec) slotD;
                boolean skip = skipPartiallyExpanded;
                return ModalBottomSheetKt.j(sheetValue, density, onDismiss, animationSpec, skip);
            }
        }
    }
}
