package app.social.ui4;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.MutableState;

import app.concurrent.BuildersKt;
import app.concurrent.CoroutineScope;
import app.crop.TextOverflowCallback;
import app.function.ComposeAction;
import app.runtime.Unit;

/**
 * Works like SheetExpandAction, but the completion handler gets both visibleState and
 * pendingState.
 */
public final class SheetAnimateAction implements ComposeAction {
    public final int kind;
    public final CoroutineScope scope;
    public final SheetState sheetState;
    public final MutableState visibleState;
    public final MutableState pendingState;

    public SheetAnimateAction(CoroutineScope coroutineScope, SheetState sheetState, MutableState mutableState, MutableState mutableState2, int i) {
        this.kind = i;
        this.scope = coroutineScope;
        this.sheetState = sheetState;
        this.visibleState = mutableState;
        this.pendingState = mutableState2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The handler runs once the hide job ends for any reason, including cancellation.
                // kind only changes the variant numbers given to HideSheetAction and the handler.
                BuildersKt.launch(this.scope, null, null, new HideSheetAction(this.sheetState, null, 1), 3).invokeOnCompletion(new TextOverflowCallback(this.visibleState, this.pendingState, 2));
                return Unit.INSTANCE;
            default:
                BuildersKt.launch(this.scope, null, null, new HideSheetAction(this.sheetState, null, 3), 3).invokeOnCompletion(new TextOverflowCallback(this.visibleState, this.pendingState, 3));
                return Unit.INSTANCE;
        }
    }
}
