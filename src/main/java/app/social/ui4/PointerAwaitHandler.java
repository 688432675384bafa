/*
 * Stateless pointer input handler, shared through INSTANCE, that enters the pointer event scope
 * and runs PointerEventLoop inside it.
 */
package app.social.ui4;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class PointerAwaitHandler implements PointerInputEventHandler {
    public static final PointerAwaitHandler INSTANCE = new PointerAwaitHandler();

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation2) {
        Object objAwaitPointerEventScope = pointerInputScope.awaitPointerEventScope((scope, continuation) -> PointerEventLoopKt.PointerEventLoop((androidx.compose.ui.input.pointer.AwaitPointerEventScope) scope, (Continuation) continuation), continuation2);
        // If awaitPointerEventScope suspended, the suspension marker is passed up so the caller
        // suspends too; any other result is replaced by Unit.
        return objAwaitPointerEventScope == CoroutineSingletons.COROUTINE_SUSPENDED ? objAwaitPointerEventScope : Unit.INSTANCE;
    }
}
