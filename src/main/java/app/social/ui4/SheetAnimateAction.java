/*
 * Action that launches a coroutine in the given scope to run HideSheetAction on the sheet state.
 * Once that job ends, it runs a TextOverflowCallback built from the visible and pending states.
 */
package app.social.ui4;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import app.crop.TextOverflowCallback;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class SheetAnimateAction implements Function0 {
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
                // launch returns immediately, and the completion handler runs when the job ends,
                // whether it completed, failed or was cancelled. Kind 0 passes 1 to
                // HideSheetAction and 2 to the callback; every other kind passes 3 to both.
                BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> HideSheetActionKt.HideSheetAction(1, this.sheetState, (kotlin.coroutines.Continuation) continuation)).invokeOnCompletion(new TextOverflowCallback(this.visibleState, this.pendingState, 2));
                return Unit.INSTANCE;
            default:
                BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> HideSheetActionKt.HideSheetAction(3, this.sheetState, (kotlin.coroutines.Continuation) continuation)).invokeOnCompletion(new TextOverflowCallback(this.visibleState, this.pendingState, 3));
                return Unit.INSTANCE;
        }
    }
}
