/*
 * Holds the paused state of ActionResult.keyed. key, helper and count survive between steps, label
 * stores the step and result stores the resume value.
 */
package app.data.db;

import java.io.Serializable;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class KeyedContinuation extends ContinuationImpl {
    public Serializable key;
    public final ActionResult owner;
    public Object helper;
    public int count;
    public int label;
    public Object result;

    public KeyedContinuation(ActionResult transactor, ContinuationImpl continuation) {
        super(continuation);
        this.owner = transactor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Resuming re-enters keyed with both arguments null, after flagging label with the sign
        // bit.
        this.label |= Integer.MIN_VALUE;
        return this.owner.keyed(null, null, this);
    }
}
