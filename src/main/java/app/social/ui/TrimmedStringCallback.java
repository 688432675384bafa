/*
 * A confirm action that reads the current text from a Compose state, strips leading and trailing
 * whitespace, and passes the result to the onConfirm callback. The three id branches do the same
 * work.
 */
package app.social.ui;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class TrimmedStringCallback implements Function0<Unit> {
    public final int classId;
    /**
     * Must hold a String. It is read at invoke time, so the latest text is sent.
     */
    public final androidx.compose.runtime.MutableState $username$delegate;
    /**
     * Receives the trimmed text once per invoke; its return value is dropped.
     */
    public final Function1 $onConfirm;

    public TrimmedStringCallback(int i, MutableState mutableState, Function1 onConfirm) {
        this.classId = i;
        this.$onConfirm = onConfirm;
        this.$username$delegate = mutableState;
    }

    @Override
    public final Unit invoke() {
        switch (this.classId) {
            case 0:
                // Kotlin trim removes whitespace only at the two ends. So "  abc d " becomes "abc
                // d", and a value made only of spaces becomes an empty string.
                String trimmedText = StringsKt.trim((String) this.$username$delegate.getValue()).toString();
                this.$onConfirm.invoke(trimmedText);
                return Unit.INSTANCE;
            case 1:
                String trimmedText2 = StringsKt.trim((String) this.$username$delegate.getValue()).toString();
                this.$onConfirm.invoke(trimmedText2);
                return Unit.INSTANCE;
            default:
                String trimmedText3 = StringsKt.trim((String) this.$username$delegate.getValue()).toString();
                this.$onConfirm.invoke(trimmedText3);
                return Unit.INSTANCE;
        }
    }
}
