// Stand-in for CameraX (androidx.camera:camera-video), which the Maven registry here doesn't serve.
// The camera is a device: these classes carry only the members the app calls.
package androidx.camera.video;

import androidx.core.util.Consumer;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A running take. With no camera, it counts its recorded time, sends a Status event every 100 ms,
 * and on stop (or when the duration limit is reached) writes a small MP4 file (an ftyp box only)
 * to the output file and sends Finalize.
 */
public final class Recording {
    private static final ScheduledExecutorService TICKER = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "camera-stand-in");
        thread.setDaemon(true);
        return thread;
    });

    private final FileOutputOptions options;
    private final Executor executor;
    private final Consumer<VideoRecordEvent> listener;
    private final long startNanos = System.nanoTime();
    private final ScheduledFuture<?> ticks;
    private boolean finalized;

    Recording(FileOutputOptions options, Executor executor, Consumer<VideoRecordEvent> listener) {
        this.options = options;
        this.executor = executor;
        this.listener = listener;
        ticks = TICKER.scheduleWithFixedDelay(this::tick, 100, 100, TimeUnit.MILLISECONDS);
    }

    private synchronized void tick() {
        if (finalized) return;
        long recorded = System.nanoTime() - startNanos;
        long limitMillis = options.getDurationLimitMillis();
        if (limitMillis > 0 && recorded >= TimeUnit.MILLISECONDS.toNanos(limitMillis)) {
            finish(TimeUnit.MILLISECONDS.toNanos(limitMillis), VideoRecordEvent.Finalize.ERROR_DURATION_LIMIT_REACHED);
            return;
        }
        RecordingStats stats = new RecordingStats(recorded);
        executor.execute(() -> listener.accept(new VideoRecordEvent.Status(stats)));
    }

    /** Ends the take; a second call does nothing. */
    public synchronized void stop() {
        if (finalized) return;
        finish(System.nanoTime() - startNanos, 0);
    }

    private void finish(long recordedNanos, int error) {
        finalized = true;
        ticks.cancel(false);
        if (!writeFile(options.getFile()) && error == 0) {
            error = VideoRecordEvent.Finalize.ERROR_UNKNOWN;
        }
        int finalError = error;
        RecordingStats stats = new RecordingStats(recordedNanos);
        executor.execute(() -> listener.accept(new VideoRecordEvent.Status(stats)));
        executor.execute(() -> listener.accept(new VideoRecordEvent.Finalize(stats, finalError)));
    }

    private static boolean writeFile(File file) {
        // An ISO base media file type box: size 24, "ftyp", brand "isom", version 512, brands
        // "isom" and "mp41".
        byte[] ftyp = {
            0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
            'i', 's', 'o', 'm', 'm', 'p', '4', '1'
        };
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(ftyp);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
