package app.social.ui2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The label lambda of the OTP dialog's confirm button (RowScope, Composer, changed); it draws
 * OtpConfirmButtonLabel with the captured values.
 */
public final class OtpConfirmButtonText implements Function3<Object, Object, Object, Object> {

    public final boolean isSending;
    public final String label;
    public final boolean enabled;
    public final long colorValue;

    public OtpConfirmButtonText(boolean isSending, String label, boolean enabled, long colorValue) {
        this.isSending = isSending;
        this.label = label;
        this.enabled = enabled;
        this.colorValue = colorValue;
    }

    @Override
    public Object invoke(Object rowScope, Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = ((Number) changedObject).intValue();
        // Bits 4 and 5 are the composer's own flags: 16 alone means nothing changed.
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            OtpConfirmDialogKt.OtpConfirmButtonLabel(isSending, label, enabled, colorValue, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
