/*
 * Coroutine body that makes sure permissions are in place: it checks the holder and, if the check
 * fails, asks for them, then finishes with Unit. The kind is carried through create, but both
 * values lead to the same work.
 */
package app.auth.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import permission.PermissionsHolder;

public final class AuthJob extends SuspendLambda implements Function2 {
    public final int kind;
    public final PermissionsHolder permissions;

    public AuthJob(PermissionsHolder permissions, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.permissions = permissions;
    }

    /**
     * Builds a fresh instance bound to the given continuation; kind 0 stays 0 and any other kind
     * becomes 1.
     */
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        switch (this.kind) {
            case 0:
                return new AuthJob(this.permissions, continuation, 0);
            default:
                return new AuthJob(this.permissions, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((AuthJob) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failed Result, before any permission work
        // starts.
        ResultKt.throwOnFailure(obj);
        PermissionsHolder permissions = this.permissions;
        // only asks again while the check fails
        if (!permissions.isGranted()) {
            permissions.request();
        }
        return Unit.INSTANCE;
    }
}
