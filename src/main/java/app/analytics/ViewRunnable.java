/*
 * Runs a deferred action on a PointerEventHandler, chosen by kind. Kinds 0 and 1 stop the handler.
 * Kind 2 stops it only if a stop is still pending when it runs. Any other kind redraws every
 * tracked view.
 */
package app.analytics;

import android.view.View;

import java.util.Set;

import replay.Snapshot;

public final class ViewRunnable implements Runnable {
    public final int kind;
    public final PointerEventHandler target;

    public ViewRunnable(PointerEventHandler target0, Snapshot snapshot, String type0) {
        this.kind = 2;
        this.target = target0;
    }

    public ViewRunnable(PointerEventHandler target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.target.stop();
                return;
            case 1:
                this.target.stop();
                return;
            case 2:
                PointerEventHandler handler = this.target;
                // The flag is read at run time, so a stop cleared after posting is skipped.
                if (handler.stopPending) {
                    handler.stop();
                    return;
                }
                return;
            default:
                // Redraws every tracked view.
                PointerEventHandler viewOwner = this.target;
                // Holding the map's lock keeps it from changing during iteration. postInvalidate
                // only queues a redraw, so this can run off the UI thread.
                synchronized (viewOwner.trackedViews) {
                    for (View view : (Set<View>) viewOwner.trackedViews.keySet()) {
                        view.postInvalidate();
                    }
                }
                return;
        }
    }
}
