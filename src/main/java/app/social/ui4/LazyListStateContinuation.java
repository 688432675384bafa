/*
 * Continuation object for the suspending scrollToTop function, holding its saved list state, last
 * result and resume label.
 */
package app.social.ui4;

import androidx.compose.foundation.lazy.LazyListState;

import app.coroutine.context.Continuation2;
import app.coroutine.internal.ContinuationImpl;

public final class LazyListStateContinuation extends ContinuationImpl {
    public LazyListState listState;
    public Object result;
    public int labelIndex;

    public LazyListStateContinuation(Continuation2 continuation2) {
        super(continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Records the value produced by the awaited call, then re-enters scrollToTop with this
        // object and a null first argument.
        this.result = obj;
        // High bit marks the call as a resumption of the suspended function
        this.labelIndex |= Integer.MIN_VALUE;
        return SocialHomeComponents.scrollToTop(null, this);
    }
}
