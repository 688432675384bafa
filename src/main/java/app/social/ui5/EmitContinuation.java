/*
 * Carries the resume state of a suspended emit call on a SwitchingCollector. When resumed, it
 * stores the incoming value in result and re-enters emit, passing itself.
 */
package app.social.ui5;

import app.social.ui.SwitchingCollector;
import app.coroutine.context.Continuation2;
import qb.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public final SwitchingCollector emitter;
    public int label;
    public Object result;

    public EmitContinuation(SwitchingCollector emitter, Continuation2 continuation) {
        super(continuation);
        this.emitter = emitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label while keeping its lower bits, which marks this continuation
        // as a resumption when emit receives it again.
        this.label |= Integer.MIN_VALUE;
        return this.emitter.emit(null, this);
    }
}
