/*
 * One coroutine class with three bodies picked by variant, each acting once on a target object
 * according to a boolean condition. Variant 0 dismisses the SnackbarHostState's current snackbar
 * when condition is true. Variant 1 sets an f.i_2 callback's enabled state to condition. The
 * default variant may launch a CoinClaimTask on a FeedViewModel. invoke() runs invokeSuspend() on
 * a copy from create(), and no body suspends, so each run completes inside invoke().
 */
package app.social.ui;

import androidx.compose.material3.SnackbarData;
import androidx.compose.material3.SnackbarHostState;

import app.feed.CoinClaimTask;
import app.feed.FeedViewModel;
import app.coroutine.context.c_2;
import qb.i_2;
import yb.e_2;

public final class SnackbarCoroutine extends i_2 implements e_2 {
    // Selects which of the merged bodies runs.
    public final int variant;
    public final Object target;
    public final boolean condition;

    /**
     * This constructor always sets variant 1, so an f.i_2 target is paired with no other variant
     * through it.
     */
    public SnackbarCoroutine(f.i_2 callback, boolean condition, c_2 continuation) {
        super(2, continuation);
        this.variant = 1;
        this.target = callback;
        this.condition = condition;
    }

    @Override
    public final c_2 create(Object value, c_2 continuation) {
        // Each branch casts target to the type its body expects, so a mismatched target throws
        // ClassCastException here, before any body runs. Variants 0 and 1 keep their number, but
        // any other variant comes back as 2.
        switch (this.variant) {
            case 0:
                return new SnackbarCoroutine(this.condition, (SnackbarHostState) this.target, continuation, 0);
            case 1:
                return new SnackbarCoroutine((f.i_2) this.target, this.condition, continuation);
            default:
                return new SnackbarCoroutine(this.condition, (FeedViewModel) this.target, continuation, 2);
        }
    }

    @Override
    public final Object invoke(Object scope, Object continuationArg) {
        SnackbarCoroutine snackbarCoroutine;
        int variant = this.variant;
        kc.c0_2 coroutineScope = (kc.c0_2) scope;
        c_2 continuation = (c_2) continuationArg;
        switch (variant) {
            case 0:
                snackbarCoroutine = (SnackbarCoroutine) create(coroutineScope, continuation);
                break;
            case 1:
                snackbarCoroutine = (SnackbarCoroutine) create(coroutineScope, continuation);
                break;
            default:
                snackbarCoroutine = (SnackbarCoroutine) create(coroutineScope, continuation);
                break;
        }
        kb.k0 unit = kb.k0.a;
        snackbarCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        boolean condition = this.condition;
        Object target = this.target;
        kb.k0 unit = kb.k0.a;
        switch (this.variant) {
            case 0:
                pb.a_2 coroutineSingletons = pb.a_2.COROUTINE_SUSPENDED;
                zc.b_2.S(result);
                // With condition false, or with no snackbar showing, this body does nothing.
                if (condition) {
                    SnackbarData currentSnackbarData = ((SnackbarHostState) target).getCurrentSnackbarData();
                    if (currentSnackbarData != null) {
                        currentSnackbarData.dismiss();
                    }
                }
                return unit;
            case 1:
                pb.a_2 coroutineSingletons2 = pb.a_2.COROUTINE_SUSPENDED;
                zc.b_2.S(result);
                f.i_2 callback = (f.i_2) target;
                // Only when disabling: if the callback is enabled and its field d is false, a() is
                // called on its c handle, provided c is not null.
                if (!condition && !callback.d && callback.isEnabled()) {
                    bb.n_2 handle = callback.c;
                    if (handle != null) {
                        handle.a();
                    }
                }
                // Runs on every pass, so the enabled state always ends equal to condition; false
                // leaves the callback disabled.
                callback.setEnabled(condition);
                return unit;
            default:
                pb.a_2 coroutineSingletons3 = pb.a_2.COROUTINE_SUSPENDED;
                zc.b_2.S(result);
                // With condition false, a new CoinClaimTask starts only when no coinClaimJob
                // is active and coinMigrationState is null. Storing the job keeps a repeat run from
                // starting a second task while the first is active.
                if (!condition) {
                    FeedViewModel feedViewModel = (FeedViewModel) target;
                    kc.a_2 job = feedViewModel.coinClaimJob;
                    if (job == null || !job.isActive()) {
                        if (feedViewModel.coinMigrationState.getValue() == null) {
                            feedViewModel.coinClaimJob = kc.f0_2.D(androidx.lifecycle.h1_2.j(feedViewModel), null, null, new CoinClaimTask(feedViewModel, null, 0), 3);
                        }
                    }
                }
                return unit;
        }
    }

    /**
     * Takes the variant explicitly and puts condition before target. create() uses it for variant
     * 0 and for the default body.
     */
    public SnackbarCoroutine(boolean condition, Object target, c_2 continuation, int variant) {
        super(2, continuation);
        this.variant = variant;
        this.condition = condition;
        this.target = target;
    }
}
