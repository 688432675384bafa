// Stand-in for CameraX (androidx.camera:camera-video), which the Maven registry here doesn't serve.
// The camera is a device: these classes carry only the members the app calls.
package androidx.camera.video;

import androidx.camera.core.UseCase;

/** The video use case, bound beside the preview; its output starts the recordings. */
public final class VideoCapture<T extends VideoOutput> extends UseCase {
    private final T output;

    private VideoCapture(T output) {
        this.output = output;
    }

    public static <T extends VideoOutput> VideoCapture<T> withOutput(T output) {
        return new VideoCapture<>(output);
    }

    public T getOutput() {
        return output;
    }
}
