// Stand-in for CameraX (androidx.camera:camera-video), which the Maven registry here doesn't serve.
// The camera is a device: these classes carry only the members the app calls.
package androidx.camera.video;

/** How much a recording has recorded so far. */
public final class RecordingStats {
    private final long recordedDurationNanos;

    RecordingStats(long recordedDurationNanos) {
        this.recordedDurationNanos = recordedDurationNanos;
    }

    public long getRecordedDurationNanos() {
        return recordedDurationNanos;
    }
}
