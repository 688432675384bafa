/*
 * A shared FlowCollector that casts each emitted value to String, discards it and returns Unit
 * immediately without suspending.
 */
package app.social.ui5;

import kb.Unit;
import nc.FlowCollector;
import app.coroutine.context.Continuation2;

public final class NoOpFlowCollector implements FlowCollector {

    public static final NoOpFlowCollector instance = new NoOpFlowCollector();

    @Override
    public final Object emit(Object obj, Continuation2 continuation) {
        String str = (String) obj;
        return Unit.INSTANCE;
    }
}
