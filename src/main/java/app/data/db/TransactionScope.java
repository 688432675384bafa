/*
 * An AutoCloseable scope whose single operation runs a yb.e_2 block as a suspending call.
 */
package app.data.db;

import kotlin.coroutines.Continuation;

public interface TransactionScope extends AutoCloseable {

    Object runInTransaction(boolean inTransaction, yb.e_2 block, Continuation continuation);
}
