/*
 * Resumes a suspended PoolFlowFilter.emit call: invokeSuspend stores the value it was resumed with
 * and then calls emit again, passing null and itself as the continuation.
 */
package app.ads;

import app.coroutine.context.Continuation;

import qb.ContinuationImpl;

public final class ConsentEmitContinuation extends ContinuationImpl {
    public Object result;
    public int resultFlags;
    public final PoolFlowFilter this$0;

    public ConsentEmitContinuation(PoolFlowFilter poolFlowFilter, Continuation continuation) {
        super(continuation);
        this.this$0 = poolFlowFilter;
    }

    @Override // qb.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption, following the label convention of Kotlin's
        // suspend state machines.
        this.resultFlags |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
