// Stand-in for CameraX (androidx.camera:camera-video), which the Maven registry here doesn't serve.
// The camera is a device: these classes carry only the members the app calls.
package androidx.camera.video;

/** An event of a running recording: Status while it records, Finalize once it has ended. */
public abstract class VideoRecordEvent {
    private final RecordingStats recordingStats;

    VideoRecordEvent(RecordingStats recordingStats) {
        this.recordingStats = recordingStats;
    }

    public RecordingStats getRecordingStats() {
        return recordingStats;
    }

    public static final class Status extends VideoRecordEvent {
        Status(RecordingStats recordingStats) {
            super(recordingStats);
        }
    }

    public static final class Finalize extends VideoRecordEvent {
        /** As CameraX numbers them: the file could not be written; the duration limit was reached. */
        static final int ERROR_UNKNOWN = 1;
        public static final int ERROR_DURATION_LIMIT_REACHED = 9;

        private final int error;

        Finalize(RecordingStats recordingStats, int error) {
            super(recordingStats);
            this.error = error;
        }

        public boolean hasError() {
            return error != 0;
        }

        public int getError() {
            return error;
        }
    }
}
