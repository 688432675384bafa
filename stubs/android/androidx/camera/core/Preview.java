// Stand-in for CameraX (androidx.camera:camera-core), which the Maven registry here doesn't serve.
// The camera is a device: these classes carry only the members the app calls.
package androidx.camera.core;

/** The preview use case; with no camera, nothing reaches its surface provider. */
public final class Preview extends UseCase {
    private SurfaceProvider surfaceProvider;

    Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    /** Where the preview frames would go (a PreviewView's). */
    public interface SurfaceProvider {
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
