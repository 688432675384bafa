/*
 * Implements one suspend predicate class whose behaviour is chosen by switchId. invoke builds a
 * fresh instance holding the argument and runs invokeSuspend on it directly, so each call returns
 * a Boolean at once without suspending. Id 0 accepts any auth marker except AuthWaitState. Id 1
 * rejects FinalOtpInputContent. Every other id rejects ActionState.START.
 */
package splash

import app.auth.signin.AuthMarker
import app.auth.signin.AuthWaitState
import app.coroutine.context.Continuation2
import j1.FinalOtpInputContent
import nc.ActionState
import qb.SuspendLambda
import yb.Function2
import zc.b_2

/**
 * Suspend predicates over flow values, chosen by [switchId].
 */
class StateCheckSuspendLambda(
    arity: Int,
    switchId: Int,
    completion: Continuation2<Any?>?
) : SuspendLambda(arity, completion), Function2<Any?, Any?, Any?> {

    val switchId: Int = switchId

    var value: Any? = null

    override fun create(value: Any?, completion: Continuation2<*>): Continuation2<*> {
        // A new instance per call keeps each argument in its own value field, while switchId is
        // carried over unchanged.
        val continuation = StateCheckSuspendLambda(2, switchId, completion as Continuation2<Any?>)
        continuation.value = value
        return continuation
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation2<*>) as StateCheckSuspendLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (this.switchId) {
            0 -> {
                // A value that is not an AuthMarker throws ClassCastException.
                val state = value as AuthMarker
                b_2.S(result)
                return state != AuthWaitState
            }
            1 -> {
                val otpState = value
                b_2.S(result)
                return otpState !is FinalOtpInputContent
            }
            else -> {
                val actionState = value
                b_2.S(result)
                // Compares by identity, so only the START instance itself yields false.
                return actionState !== ActionState.START
            }
        }
    }
}
