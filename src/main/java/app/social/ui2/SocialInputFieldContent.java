/*
 * Keeps fourteen values from one OtpConfirmDialog call and replays them on invoke. It passes
 * eleven arguments through in the same order, followed by the composer and three masks.
 */
package app.social.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * A restart lambda that calls OtpConfirmDialog again with the arguments captured at the
 * first call.
 */
public final class SocialInputFieldContent implements Function2<Object, Object, Object> {

    public final String title;
    public final String subtitle;
    public final String hint;
    public final Function1<String, Unit> onSelect;
    public final int selectedIndex;
    public final boolean enabled;
    public final boolean readOnly;
    public final Function0<Unit> leadingAction;
    public final Function0<Unit> trailingAction;
    public final Function0<Unit> onDismiss;
    public final long timeoutMillis;
    /**
     * First changed mask, with bit 0 ORed in before updateChangedFlags so that the replay runs
     * instead of skipping.
     */
    public final int changedFlags;
    /**
     * Second changed mask, which goes through updateChangedFlags without the force bit because
     * only the first mask carries it.
     */
    public final int changedFlags2;
    /**
     * Default mask passed as it is, so arguments defaulted in the first call stay defaulted.
     */
    public final int defaultFlags;

    /**
     * Values arrive in the dialog's parameter order, followed by the three masks.
     */
    public SocialInputFieldContent(String title, String subtitle, String hint, Function1<String, Unit> onSelect, int selectedIndex, boolean enabled, boolean readOnly, Function0<Unit> leadingAction, Function0<Unit> trailingAction, Function0<Unit> onDismiss, long timeoutMillis, int changedFlags, int changedFlags2, int defaultFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.hint = hint;
        this.onSelect = onSelect;
        this.selectedIndex = selectedIndex;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.leadingAction = leadingAction;
        this.trailingAction = trailingAction;
        this.onDismiss = onDismiss;
        this.timeoutMillis = timeoutMillis;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Number) changedObject).intValue();
        // Argument order must match OtpConfirmDialog exactly. Title, subtitle and hint share a
        // type, as do the three Function0 actions, so a swap would still compile yet pass values
        // to the wrong parameters.
        OtpConfirmDialogKt.OtpConfirmDialog(
            this.title,
            this.subtitle,
            this.hint,
            this.onSelect,
            this.selectedIndex,
            this.enabled,
            this.readOnly,
            this.leadingAction,
            this.trailingAction,
            this.onDismiss,
            this.timeoutMillis,
            composer,
            RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1),
            RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2),
            this.defaultFlags
        );
        return Unit.INSTANCE;
    }
}
