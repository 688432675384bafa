// Stand-in for CameraX (androidx.camera:camera-video), which the Maven registry here doesn't serve.
// The camera is a device: these classes carry only the members the app calls.
package androidx.camera.video;

import androidx.core.util.Consumer;
import java.util.concurrent.Executor;

/** A recording set up but not started. */
public final class PendingRecording {
    private final FileOutputOptions options;
    private boolean audioEnabled;

    PendingRecording(FileOutputOptions options) {
        this.options = options;
    }

    public PendingRecording withAudioEnabled() {
        audioEnabled = true;
        return this;
    }

    /** Starts the take; its events reach listener on executor. */
    public Recording start(Executor executor, Consumer<VideoRecordEvent> listener) {
        return new Recording(options, executor, listener);
    }
}
