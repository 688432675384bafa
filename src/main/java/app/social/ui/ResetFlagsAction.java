/*
 * Writes two Compose states on click. The first is always set to false; the second is set to true
 * for id 0 and cleared to null for every other id.
 */
package app.social.ui;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetFlagsAction implements Function0 {
    public final int classId;
    /**
     * Every branch sets this to FALSE, whatever the id.
     */
    public final androidx.compose.runtime.MutableState $reportResult$delegate;
    /**
     * Receives TRUE for id 0 and null otherwise, so its readers must accept both a Boolean and
     * null.
     */
    public final androidx.compose.runtime.MutableState $reportTypeList$delegate;

    public ResetFlagsAction(MutableState mutableState, MutableState mutableState2, int i) {
        this.classId = i;
        this.$reportResult$delegate = mutableState;
        this.$reportTypeList$delegate = mutableState2;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            // Id 0 is the only branch that leaves the second state non-null. Ids 1 and 2 and any
            // other value, for example 7, clear it.
            case 0:
                this.$reportResult$delegate.setValue(Boolean.FALSE);
                this.$reportTypeList$delegate.setValue(Boolean.TRUE);
                break;
            case 1:
                this.$reportResult$delegate.setValue(Boolean.FALSE);
                this.$reportTypeList$delegate.setValue(null);
                break;
            case 2:
                this.$reportResult$delegate.setValue(Boolean.FALSE);
                this.$reportTypeList$delegate.setValue(null);
                break;
            default:
                this.$reportResult$delegate.setValue(Boolean.FALSE);
                this.$reportTypeList$delegate.setValue(null);
                break;
        }
        return Unit.INSTANCE;
    }
}
