/*
 * Action that launches HideSheetAction on the sheet state in the given scope. When that job ends,
 * it runs a StateSetter handler built around the visible state.
 */
package app.social.ui4;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class SheetExpandAction implements Function0 {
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
                // The handler is created now but runs only after the job ends, whether normally,
                // by failure or by cancellation. Kind 0 uses HideSheetAction variant 0 with
                // StateSetter 2, and any other kind uses variant 2 with StateSetter 13.
                BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> HideSheetActionKt.HideSheetAction(0, this.sheetState, (kotlin.coroutines.Continuation) continuation)).invokeOnCompletion(StateSetterKt.StateSetter(2, this.visibleState));
                return Unit.INSTANCE;
            default:
                BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> HideSheetActionKt.HideSheetAction(2, this.sheetState, (kotlin.coroutines.Continuation) continuation)).invokeOnCompletion(StateSetterKt.StateSetter(13, this.visibleState));
                return Unit.INSTANCE;
        }
    }
}
