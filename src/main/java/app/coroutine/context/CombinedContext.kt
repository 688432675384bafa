/*
 * Holds several context elements as a left-leaning chain: each node has one element and a left
 * part that is either another node or a single element. Lookup walks leftward from the newest
 * node, fold handles the left part before this element, and minusKey rebuilds only the nodes it
 * has to. Equality counts the elements on both sides, then checks that each element is found in
 * the other chain.
 */
package app.coroutine.context

import androidx.compose.ui.text.f_2
import java.io.Serializable

class CombinedContext(
    val element: CoroutineContextElement,
    val left: CoroutineContextBundle
) : CoroutineContextBundle, Serializable {

    /**
     * Stops at the first node whose element matches. When the left part is not a node, that last
     * part answers the lookup itself.
     */
    public override fun <E : CoroutineContextElement> get(key: ActionLambda2): E? {
        var cur = this
        while (true) {
            val element1 = cur.element.get<E>(key)
            if (element1 != null) {
                return element1
            }
            val next = cur.left
            if (next !is CombinedContext) {
                return next.get(key)
            }
            cur = next
        }
    }

    public override fun <R> fold(
        initial: R,
        operation: Function2<R, CoroutineContextElement, R>
    ): R {
        // The left part is folded first, so the result is operation(left folded, element) and the
        // rightmost element is applied last.
        return operation.invoke(left.fold(initial, operation), element)
    }

    public override fun minusKey(key: ActionLambda2): CoroutineContextBundle {
        val element1 = element
        val element2 = element1.get<CoroutineContextElement>(key)
        val left1 = left
        // If this node's element matches the key, the whole node is dropped and the left part is
        // returned as is, without searching further left.
        if (element2 != null) {
            return left1
        }
        val newLeft = left1.minusKey(key)
        // Returns this when nothing was removed, so no new node is built. When the left part is
        // emptied, the chain collapses to the bare element so that left never becomes
        // EmptyContext.
        return if (newLeft === left1) this
        else if (newLeft === EmptyContext) element1
        else CombinedContext(element1, newLeft)
    }

    public override fun plus(
        context: CoroutineContextBundle
    ): CoroutineContextBundle {
        // Adding the empty context is a no-op.
        return if (context === EmptyContext) this
        else context.fold(this, f_2(19)) as CoroutineContextBundle
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        else if (other !is CombinedContext) return false

        // Counting starts at 2 because the last node holds two elements: its own and the left one.
        // For example, node(c, node(b, a)) gives 3.
        var count1 = 2
        var cur: CombinedContext = other
        while (true) {
            val left = cur.left
            if (left is CombinedContext) {
                cur = left
                count1++
            } else break
        }

        var count2 = 2
        var otherSelf = this
        while (true) {
            val left = otherSelf.left
            if (left is CombinedContext) {
                otherSelf = left
                count2++
            } else break
        }

        // With equal sizes, finding each of this chain's elements in the other chain is enough to
        // show the two are equal.
        if (count2 != count1) return false

        otherSelf = this
        while (true) {
            var element = otherSelf.element
            if (other.get<CoroutineContextElement>(element.getKey()) != element) {
                return false
            }

            val left = otherSelf.left
            if (left is CombinedContext) {
                otherSelf = left
            } else {
                element = left as CoroutineContextElement
                // At the end of the chain, the left part is itself the last element, so it is
                // checked the same way.
                return other.get<CoroutineContextElement>(element.getKey()) == element
            }
        }
    }

    override fun toString(): String {
        val sb = StringBuilder("[")
        sb.append(
            fold(
                "",
                f_2(18)
            ) as String
        )
        sb.append(']')
        return sb.toString()
    }

    override fun hashCode(): Int {
        // The hash is a recursive sum of the element hashes, so it does not depend on order. This
        // matches equals, which also ignores order.
        return element.hashCode() + left.hashCode()
    }
}
