package sync;

import androidx.room.b_2;

import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Holds a lock that is shared by all instances created with the same name.
 */
public final class NamedLock {
    // keyed by lock name
    public static final LinkedHashMap locks = new LinkedHashMap<>();

    // only created when requested in the constructor
    public final b_2 tracker;

    public static final ActionIdleState Companion = new ActionIdleState();

    public final ReentrantLock lock;

    /**
     * Every instance built with the same name gets the same ReentrantLock. Entries stay in the
     * static map, so later instances with that name share it too.
     */
    public NamedLock(String name, boolean trackerEnabled) {
        ReentrantLock reentrantLock;
        // Lookup and insert run under the Companion monitor, so two threads cannot create two
        // locks for one name.
        synchronized (Companion) {
            Object existingLock = locks.get(name);
            if (existingLock == null) {
                existingLock = new ReentrantLock();
                locks.put(name, existingLock);
            }
            reentrantLock = (ReentrantLock) existingLock;
        }
        lock = reentrantLock;
        // tracker stays null when trackerEnabled is false.
        this.tracker = trackerEnabled ? new b_2(name) : null;
    }

}
