/*
 * Suspension frame whose owner is a SwitchingCollector. On resume it records the incoming value in
 * result and calls owner.emit again with this frame as the continuation.
 */
package app.auth.signin;

import app.social.ui.SwitchingCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OtpVerifyContinuation extends ContinuationImpl {
    public int label;
    public final SwitchingCollector owner;
    public Object result;

    public OtpVerifyContinuation(SwitchingCollector otpCollector, Continuation continuation) {
        super(continuation);
        this.owner = otpCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit on label marks the frame as already running; the emitted value is
        // passed as null.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
