/*
 * Suspension frame for ActionResult.query. sql, mapper, record and helper keep the call's inputs
 * and working values across the pause, and resuming calls query again with this frame.
 */
package app.data.db;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class RootContinuation extends ContinuationImpl {
    public final ActionResult transactor;

    public ConnectionRecord record;

    public Function1 mapper;
    public String sql;

    public int label;

    public Object result;

    public ActionResult helper;

    public RootContinuation(ActionResult transactor, ContinuationImpl continuation) {
        super(continuation);
        this.transactor = transactor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumed frame; query receives null for sql and mapper and must take
        // them from this object.
        this.label |= Integer.MIN_VALUE;
        return this.transactor.query(null, null, this);
    }
}
