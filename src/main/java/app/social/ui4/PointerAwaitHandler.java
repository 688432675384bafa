package app.social.ui4;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.runtime.Unit;

/**
 * Stateless handler, shared through INSTANCE.
 */
public final class PointerAwaitHandler implements PointerInputEventHandler {
    public static final PointerAwaitHandler INSTANCE = new PointerAwaitHandler();

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation2 continuation2) {
        Object objAwaitPointerEventScope = pointerInputScope.awaitPointerEventScope(new PointerEventLoop(2, null), continuation2);
        // Passes the suspended marker back so the caller suspends too; otherwise reports
        // completion as Unit.
        return objAwaitPointerEventScope == CoroutineSingletons.COROUTINE_SUSPENDED ? objAwaitPointerEventScope : Unit.INSTANCE;
    }
}
