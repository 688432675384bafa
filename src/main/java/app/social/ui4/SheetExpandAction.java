package app.social.ui4;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.MutableState;

import app.concurrent.BuildersKt;
import app.concurrent.CoroutineScope;
import app.function.ComposeAction;
import app.runtime.Unit;

/**
 * Hides the sheet in a new coroutine, then hands visibleState to a completion handler when that
 * job ends.
 */
public final class SheetExpandAction implements ComposeAction {
    public final int kind;
    public final CoroutineScope scope;
    public final SheetState sheetState;
    public final MutableState visibleState;

    public SheetExpandAction(CoroutineScope coroutineScope, SheetState sheetState, MutableState mutableState, int i) {
        this.kind = i;
        this.scope = coroutineScope;
        this.sheetState = sheetState;
        this.visibleState = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // invokeOnCompletion runs after normal end, failure or cancellation, so the
                // handler fires even if the hide is interrupted.
                BuildersKt.launch(this.scope, null, null, new HideSheetAction(this.sheetState, null, 0), 3).invokeOnCompletion(new StateSetter(this.visibleState, 2));
                return Unit.INSTANCE;
            default:
                BuildersKt.launch(this.scope, null, null, new HideSheetAction(this.sheetState, null, 2), 3).invokeOnCompletion(new StateSetter(this.visibleState, 13));
                return Unit.INSTANCE;
        }
    }
}
