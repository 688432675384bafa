/*
 * Coroutine body that asks the sign-in view model to refresh its location each time it runs. Both
 * kinds do exactly the same work. create keeps kind 0 as 0 and turns any other kind into 1; invoke
 * builds a fresh instance through create, runs it and returns Unit.
 */
package app.auth.ui;

import app.auth.signin.SocialAuthViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ViewModelEffect extends SuspendLambda implements Function2 {
    public final int kind;
    public final SocialAuthViewModel viewModel;

    public ViewModelEffect(SocialAuthViewModel socialAuthViewModel, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.viewModel = socialAuthViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        switch (this.kind) {
            case 0:
                return new ViewModelEffect(this.viewModel, continuation, 0);
            default:
                return new ViewModelEffect(this.viewModel, continuation, 1);
        }
    }

    /**
     * Casts the first argument to CoroutineScope, so calling this with anything else throws
     * ClassCastException before any work starts.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                ((ViewModelEffect) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            default:
                ((ViewModelEffect) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        SocialAuthViewModel viewModel = this.viewModel;
        switch (i) {
            case 0:
                // Rethrows if the coroutine was resumed with a failed Result, so updateLocation
                // runs only on a normal resume.
                ResultKt.throwOnFailure(obj);
                viewModel.updateLocation();
                return unit;
            default:
                ResultKt.throwOnFailure(obj);
                viewModel.updateLocation();
                return unit;
        }
    }
}
