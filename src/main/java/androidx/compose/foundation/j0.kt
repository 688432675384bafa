/*
 * Keeps two captured objects, one Int and a kind code, and on invoke passes them with the argument
 * to the body that [a] selects: scroll placement, list prefetch, IME edit, text-style traversal,
 * recompose-scope handling, or an inline query that reads rows through a connection. The two
 * constructors fill the same four fields and differ only in whether the Int comes second or third.
 */
package androidx.compose.foundation

import androidx.compose.foundation.lazy.LazyListMeasureResult
import androidx.compose.foundation.lazy.`LazyListState$prefetchScope$1`
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.text.input.TextFieldBuffer
import androidx.compose.foundation.text.input.internal.ImeEditCommand_androidKt
import androidx.compose.foundation.text.modifiers.TextStyleProviderNodeKt
import androidx.compose.runtime.Composition
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.text.TextStyle
import androidx.room.n1_2
import u.p0_2

/** Holds the captured values of several merged lambdas; [a] selects the body that [invoke] runs. */
class j0 : yb.c_2<Any?, Any?> {
    @JvmField val a: Int
    @JvmField val c: Any?
    @JvmField val b: Int
    @JvmField val d: Any?

    constructor(first: Any?, index: Int, second: Any?, kind: Int) {
        // The kind is stored as given, so the caller must pair it with objects of the types that
        // body casts c and d to.
        a = kind
        c = first
        b = index
        d = second
    }

    override fun invoke(o: Any?): Any? = when (a) {
        0 -> ScrollNode.a(c as ScrollNode, b, d as Placeable, o as Placeable.PlacementScope)
        1 -> `LazyListState$prefetchScope$1`.a(
            c as yb.c_2<*, *>,
            b,
            d as LazyListMeasureResult,
            o as LazyLayoutPrefetchState.PrefetchResultScope,
        )
        2 -> ImeEditCommand_androidKt.c(c as String, d as List<*>, b, o as TextFieldBuffer)
        3 -> TextStyleProviderNodeKt.a(c as kotlin.jvm.internal.l0, b, d as TextStyle, o as TraversableNode)
        4 -> RecomposeScopeImpl.a(c as RecomposeScopeImpl, b, d as p0_2, o as Composition)
        else -> {
            // Every kind from 5 upward runs this inline query: the text in query.a is prepared on
            // the connection, query.b is run on the statement, and the paging source converts the
            // rows read through i5.j_2 with itemCount.
            val query = c as n1_2
            val pagingSource = d as i5.i_2
            val itemCount = b
            val connection = o as q5.a_2
            val statement: q5.c_2 = connection.t0(query.a)
            // The statement is closed whether reading the rows succeeds or throws.
            val rows: List<Any?> = try {
                query.b.invoke(statement)
                pagingSource.convertRows(i5.j_2(statement, itemCount))
            } catch (e: Throwable) {
                // Rethrowing inside try lets finally pass the caught error to wb.a_2.a before the
                // same exception propagates to the caller.
                try {
                    throw e
                } finally {
                    wb.a_2.a(statement, e)
                }
            }
            // Reached only on success, after the rows list is fully built; null marks that no
            // error occurred.
            wb.a_2.a(statement, null)
            rows
        }
    }

    /**
     * Same fields as the first constructor, with the Int taken third instead of second.
     */
    constructor(first: Any?, second: Any?, index: Int, kind: Int) {
        a = kind
        c = first
        d = second
        b = index
    }
}
