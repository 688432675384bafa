/*
 * Holds the paused state of ActionResult.ready. flag, record and helper carry values between
 * steps, and resuming calls ready again with this frame.
 */
package app.data.db;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadyContinuation extends ContinuationImpl {
    public boolean flag;
    public int label;
    public final ActionResult transactor;
    public Object result;

    public ConnectionRecord record;

    public ActionResult helper;

    public ReadyContinuation(ActionResult transactor, ContinuationImpl continuation) {
        super(continuation);
        this.transactor = transactor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks resumption; ready is re-entered with false, so the frame's own fields
        // hold the real state.
        this.label |= Integer.MIN_VALUE;
        return this.transactor.ready(false, this);
    }
}
