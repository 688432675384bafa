/*
 * Holds one Compose state and an id that picks how a click changes it. Most ids write false, some
 * write true, some flip the current boolean, some clear it to null or store an empty string, and
 * id 6 passes the state to a library function and returns its result. Each invoke touches only
 * this one state, and every branch except id 6 returns Unit.
 */
package app.social.ui;

import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateResetAction implements Function0 {
    /**
     * Valid ids run from 0 to 28. Any other, such as 29 or -1, takes the default branch and writes
     * null.
     */
    public final int classId;
    /**
     * Shared with the caller, so writes here show up wherever that state is read. The value type
     * it holds depends on which ids use it.
     */
    public final androidx.compose.runtime.MutableState $dateDialogOpen$delegate;

    public StateResetAction(MutableState mutableState, int i) {
        this.classId = i;
        this.$dateDialogOpen$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                // Ids 0 to 4, 7 to 12, 17, 20, 22 and 28 all set false.
                this.$dateDialogOpen$delegate.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                this.$dateDialogOpen$delegate.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                this.$dateDialogOpen$delegate.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                this.$dateDialogOpen$delegate.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                this.$dateDialogOpen$delegate.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                // Id 5 clears the state to null, like the default branch.
                this.$dateDialogOpen$delegate.setValue(null);
                return Unit.INSTANCE;
            case 6:
                // Returns whatever that function returns instead of Unit; this is the only branch
                // that does.
                return BasicTextContextMenuProviderKt.d(this.$dateDialogOpen$delegate);
            case 7:
                this.$dateDialogOpen$delegate.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 8:
                this.$dateDialogOpen$delegate.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 9:
                this.$dateDialogOpen$delegate.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 10:
                this.$dateDialogOpen$delegate.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 11:
                this.$dateDialogOpen$delegate.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 12:
                this.$dateDialogOpen$delegate.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 13:
                MutableState mutableState = this.$dateDialogOpen$delegate;
                // Toggle: reads and unboxes the value, then writes its negation, so false becomes
                // true and true becomes false. Ids 13 to 15, 18 and 23 to 26 do this. A null or
                // non-Boolean value throws instead.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 14:
                MutableState mutableState2 = this.$dateDialogOpen$delegate;
                mutableState2.setValue(Boolean.valueOf(!((Boolean) mutableState2.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 15:
                MutableState mutableState3 = this.$dateDialogOpen$delegate;
                mutableState3.setValue(Boolean.valueOf(!((Boolean) mutableState3.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 16:
                // Id 16 stores a String, so the state used with this id holds text rather than a
                // Boolean.
                this.$dateDialogOpen$delegate.setValue("");
                return Unit.INSTANCE;
            case 17:
                this.$dateDialogOpen$delegate.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 18:
                MutableState mutableState4 = this.$dateDialogOpen$delegate;
                mutableState4.setValue(Boolean.valueOf(!((Boolean) mutableState4.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 19:
                // Ids 19, 21 and 27 set true unconditionally, unlike the toggles, so a repeated
                // click leaves it true.
                this.$dateDialogOpen$delegate.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 20:
                this.$dateDialogOpen$delegate.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 21:
                this.$dateDialogOpen$delegate.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 22:
                this.$dateDialogOpen$delegate.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 23:
                MutableState mutableState5 = this.$dateDialogOpen$delegate;
                mutableState5.setValue(Boolean.valueOf(!((Boolean) mutableState5.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 24:
                MutableState mutableState6 = this.$dateDialogOpen$delegate;
                mutableState6.setValue(Boolean.valueOf(!((Boolean) mutableState6.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 25:
                MutableState mutableState7 = this.$dateDialogOpen$delegate;
                mutableState7.setValue(Boolean.valueOf(!((Boolean) mutableState7.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 26:
                MutableState mutableState8 = this.$dateDialogOpen$delegate;
                mutableState8.setValue(Boolean.valueOf(!((Boolean) mutableState8.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 27:
                this.$dateDialogOpen$delegate.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 28:
                this.$dateDialogOpen$delegate.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                // Any id not listed above lands here and writes null.
                this.$dateDialogOpen$delegate.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
