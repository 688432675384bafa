/*
 * Suspension frame for SocialAuthViewModel.unfollowUser. On resume it stores the incoming value
 * and calls unfollowUser again with this frame as its continuation.
 */
package app.auth.signin;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SocialRecommendationsContinuation extends ContinuationImpl {
    public int label;
    public final SocialAuthViewModel owner;
    public Object result;

    public SocialRecommendationsContinuation(SocialAuthViewModel socialAuthViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = socialAuthViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the frame as resumed; the user argument is passed as null.
        this.label |= Integer.MIN_VALUE;
        return this.owner.unfollowUser(null, this);
    }
}
