/*
 * Base for a context element that reports the key passed at construction. Lookup, folding, key
 * removal and combining are each handed to helper calls that receive the element itself.
 */
package app.coroutine.context

import zc.b_2

abstract class AbstractContextElement(
    private val key: ActionLambda2
) : CoroutineContextElement {
    override fun getKey(): ActionLambda2 {
        return key
    }

    /**
     * The cast to E? is unchecked because of erasure, so a wrong element type only fails where the
     * caller uses the result.
     */
    public override fun <E : CoroutineContextElement> get(key: ActionLambda2): E? {
        return b_2.x(this, key) as E?
    }

    public override fun <R> fold(initial: R, operation: Function2<R, CoroutineContextElement, R>): R {
        return b_2.w(this, initial, operation) as R
    }

    public override fun minusKey(key: ActionLambda2): CoroutineContextBundle {
        return b_2.F(this, key)
    }

    public override fun plus(context: CoroutineContextBundle): CoroutineContextBundle {
        return b_2.L(this, context)
    }
}
