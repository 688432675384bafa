/*
 * Holds the paused state of ActionResult.create. cursor, transactor and record carry values
 * between steps, label stores the step and result stores the resume value.
 */
package app.data.db;

import androidx.room.w1_2;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CreateContinuation extends ContinuationImpl {
    public w1_2 cursor;
    public int label;
    public final ActionResult owner;
    public Object result;
    public ActionResult transactor;

    public ConnectionRecord record;

    public CreateContinuation(ActionResult transactor, ContinuationImpl continuation) {
        super(continuation);
        this.owner = transactor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks resumption; create gets a null argument, so it reads its state from
        // this frame.
        this.label |= Integer.MIN_VALUE;
        return this.owner.create(null, this);
    }
}
