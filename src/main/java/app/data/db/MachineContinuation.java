/*
 * Suspension frame for QueryLoader.load. It keeps a second QueryLoader reference in helper, plus
 * the step label and resume value, and calls load again with itself.
 */
package app.data.db;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MachineContinuation extends ContinuationImpl {
    public final QueryLoader machine;
    public QueryLoader helper;
    public int label;
    public Object result;

    public MachineContinuation(QueryLoader machine, ContinuationImpl continuation) {
        super(continuation);
        this.machine = machine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the frame as resumed before load re-enters.
        this.label |= Integer.MIN_VALUE;
        return this.machine.load(this);
    }
}
