package app.social.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * A restart lambda that calls renderOtpConfirmDialog again with the arguments captured at the
 * first call.
 */
public final class SocialInputFieldContent implements yb.e_2 {

    public final String title;
    public final String subtitle;
    public final String hint;
    public final yb.c_2 onSelect;
    public final int selectedIndex;
    public final boolean enabled;
    public final boolean readOnly;
    public final yb.a_2 leadingAction;
    public final yb.a_2 trailingAction;
    public final yb.a_2 onDismiss;
    public final long timeoutMillis;
    public final int changedFlags;
    public final int changedFlags2;
    public final int defaultFlags;

    public SocialInputFieldContent(String title, String subtitle, String hint, yb.c_2 onSelect, int selectedIndex, boolean enabled, boolean readOnly, yb.a_2 leadingAction, yb.a_2 trailingAction, yb.a_2 onDismiss, long timeoutMillis, int changedFlags, int changedFlags2, int defaultFlags) {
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
        // The incoming changed argument is ignored. Only the stored flag words are used.
        Composer composer = (Composer) composerObject;
        ((Number) changedObject).intValue();
        // Only the first flag word gets the force bit (| 1). The second goes through
        // updateChangedFlags unchanged, and defaultFlags is passed as is.
        OtpConfirmDialogKt.renderOtpConfirmDialog(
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
        return kb.k0.a;
    }
}
