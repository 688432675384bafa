/*
 * Resumes SwitchingCollector.emit after suspension by storing the resumed value, flagging label
 * and re-entering emit with this object and a null value.
 */
package app.social.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation of {@link SwitchingCollector#emit}.
 */
public final class EmitContinuation extends ContinuationImpl {

    public int label;
    public final SwitchingCollector owner;
    public Object result;

    public EmitContinuation(SwitchingCollector owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORs in the sign bit, so a label of 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
