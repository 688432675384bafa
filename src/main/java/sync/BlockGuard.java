package sync;

import androidx.room.y0_2;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Reference-counts blocks on one database. Once the blocked flag is set, no new block can be
 * taken.
 */
public final class BlockGuard {
    public final y0_2 database;
    // guarded by this
    public final AtomicInteger blockCount;
    // guarded by this
    public final AtomicBoolean blocked;

    /**
     * creates a new guard for the given database
     */
    public BlockGuard(y0_2 database) {
        this.database = database;
        blockCount = new AtomicInteger(0);
        blocked = new AtomicBoolean(false);
    }

    /**
     * tries to take a block and increments the reference counting for it.
     *
     * @return true when the block is successful, false if the guard is marked as blocked.
     */
    public final boolean block() {
        // The flag check and the increment share one monitor, so no block can slip in after the
        // flag is set.
        synchronized (this) {
            if (blocked.get()) {
                return false;
            }
            blockCount.incrementAndGet();
            return true;
        }
    }

    /**
     * decrements the reference counting for the block call. Each call to this should match a
     * call to {@link #block()}.
     */
    public final void unblock() {
        // An unmatched call takes the count from 0 to -1 and then throws IllegalStateException.
        synchronized (this) {
            blockCount.decrementAndGet();
            int value = blockCount.get();
            if (value < 0) {
                throw new IllegalStateException("Unbalanced call to unblock() detected.");
            }
        }
    }


}
