/*
 * Suspended state for the social worker's doWork. It keeps the resume result, sets the label's
 * sign bit as a resume flag and calls doWork again with itself.
 */
package evsato;

import com.syterex.deshichain.worker.SocialEvsaToWorker;

import app.coroutine.context.Continuation2;

import qb.ContinuationImpl;

public final class SocialEvsaToContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final SocialEvsaToWorker this$0;

    public SocialEvsaToContinuation(SocialEvsaToWorker socialEvsaToWorker, Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = socialEvsaToWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.doWork(this);
    }
}
