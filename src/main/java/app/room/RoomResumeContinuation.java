/*
 * Resumes a suspended b_2.B call: invokeSuspend stores its result, sets the sign bit of
 * resultFlags to mark a resumption, and then calls B again with itself as the continuation and
 * null or false for the other arguments.
 */
package app.room;

import androidx.room.c1_2;

import app.coroutine.context.Continuation;

import qb.ContinuationImpl;

import yb.Function1;

public final class RoomResumeContinuation extends ContinuationImpl {
    public c1_2 callback;
    public Function1 block;
    public boolean forceWrite;
    public boolean inTransaction;
    public Object result;
    public int resultFlags;

    public RoomResumeContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override // qb.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultFlags |= Integer.MIN_VALUE;
        return android.support.v4.media.session.b_2.B(null, this, null, false, false);
    }
}
