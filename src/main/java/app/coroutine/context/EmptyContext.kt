/*
 * Represents the context with no elements. Lookups find nothing, fold returns the initial value
 * unchanged, removal returns itself, and plus returns the other context, so it is the identity for
 * combining.
 */
package app.coroutine.context

import java.io.Serializable

object EmptyContext : CoroutineContextBundle, Serializable {

    override fun <E : CoroutineContextElement> get(key: ActionLambda2): E? {
        return null
    }

    override fun <R> fold(
        initial: R,
        operation: Function2<R, CoroutineContextElement, R>
    ): R {
        return initial
    }

    override fun minusKey(key: ActionLambda2): CoroutineContextBundle {
        return this
    }

    override fun plus(
        context: CoroutineContextBundle
    ): CoroutineContextBundle {
        return context
    }

    override fun hashCode(): Int {
        return 0
    }

    override fun toString(): String {
        return "EmptyCoroutineContext"
    }
}
