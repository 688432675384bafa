/*
 * Adapts one of two delegate types to ConnectionSource and n0, with variant fixing which: 0 treats
 * delegate as ActionResult and any other value treats it as g5.d_2. The a method forwards the SQL
 * string, mapper and continuation to that delegate. The connection method returns the delegate's
 * connection field.
 */
package app.data.db;

import androidx.room.n0;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class ConnectionDelegate implements ConnectionSource, n0 {
    public final int variant;
    public final Object delegate;

    /**
     * The variant must match the delegate's runtime type; a mismatch throws ClassCastException on
     * the first call, not here.
     */
    public ConnectionDelegate(Object delegate, int i) {
        this.variant = i;
        this.delegate = delegate;
    }

    @Override
    public final Object a(String sql, Function1 mapper, ContinuationImpl continuation) {
        switch (this.variant) {
            case 0:
                return ((ActionResult) this.delegate).query(sql, mapper, continuation);
            default:
                return ((g5.d_2) this.delegate).a(sql, mapper, continuation);
        }
    }

    @Override
    public final q5.a_2 connection() {
        switch (this.variant) {
            case 0:
                return ((ActionResult) this.delegate).connection;
            default:
                return ((g5.d_2) this.delegate).a;
        }
    }
}
