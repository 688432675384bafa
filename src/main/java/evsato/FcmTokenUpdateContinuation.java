/*
 * Suspended state for the FCM token worker's doWork. It stores the resume result and a label, then
 * re-enters doWork with itself when resumed.
 */
package evsato;

import com.syterex.deshichain.worker.FcmTokenUpdateWorker;

import app.coroutine.context.Continuation2;

import qb.ContinuationImpl;

public final class FcmTokenUpdateContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final FcmTokenUpdateWorker this$0;

    public FcmTokenUpdateContinuation(FcmTokenUpdateWorker fcmTokenUpdateWorker, Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = fcmTokenUpdateWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit so doWork can tell it is being resumed through this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.doWork(this);
    }
}
