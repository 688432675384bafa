/*
 * Composes a confirm TextButton from values captured at construction: onConfirm and enabled go to
 * the button, and a remembered label lambda built from isSending, label, enabled and colorValue
 * supplies its content. Composition is skipped when the changed mask reports no input change and
 * the composer allows skipping.
 */
package app.social.ui2;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OtpConfirmContent implements Function2<Object, Object, Object> {

    public final Function0<Unit> onConfirm;
    public final boolean enabled;
    public final boolean isSending;
    public final String label;
    /**
     * Handed unchanged to OtpConfirmButtonText.
     */
    public final long colorValue;

    public OtpConfirmContent(Function0<Unit> onConfirm, boolean enabled, boolean isSending, String label, long colorValue) {
        this.onConfirm = onConfirm;
        this.enabled = enabled;
        this.isSending = isSending;
        this.label = label;
        this.colorValue = colorValue;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = ((Number) changedObject).intValue();
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    1615670331,
                    changed,
                    -1,
                    "com.example.socialapp.SocialSetting.OtpConfirmDialog.<anonymous> (OtpConfirmDialog.kt:131)"
                );
            }
            Function0<Unit> onConfirm = this.onConfirm;
            boolean enabled = this.enabled;
            boolean isSending = this.isSending;
            String label = this.label;
            // The label lambda is remembered under this key and tracked (true), so a change to
            // isSending, label, enabled or colorValue recomposes only the label.
            ComposableLambda labelContent = ComposableLambdaKt.rememberComposableLambda(
                -359169416,
                true,
                new OtpConfirmButtonText(isSending, label, enabled, this.colorValue),
                composer,
                54
            );
            // A new OtpConfirmButtonText is built on each pass and becomes the body of the
            // remembered lambda, which is not replaced, so TextButton keeps getting one content
            // object. enabled reaches both the button and its label, which keeps the two in step,
            // and the final ints are the changed and default masks for the call.
            ButtonKt.TextButton(onConfirm, null, enabled, null, null, null, null, null,
                null,
                (kotlin.jvm.functions.Function3) labelContent,
                composer, 805306368, 506);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
