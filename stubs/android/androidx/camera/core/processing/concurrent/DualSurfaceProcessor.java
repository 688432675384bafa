// Stand-in for CameraX (androidx.camera:camera-core), which the Maven registry here doesn't serve.
// The camera is a device: these classes carry only the members the app calls.
package androidx.camera.core.processing.concurrent;

import androidx.camera.core.DynamicRange;
import androidx.camera.core.LayoutSettings;

/** Composes two cameras' frames into one stream; with no camera it only holds its settings. */
public final class DualSurfaceProcessor {
    private final DynamicRange dynamicRange;
    private final LayoutSettings primaryLayoutSettings;
    private final LayoutSettings secondaryLayoutSettings;

    public DualSurfaceProcessor(DynamicRange dynamicRange, LayoutSettings primaryLayoutSettings,
            LayoutSettings secondaryLayoutSettings) {
        this.dynamicRange = dynamicRange;
        this.primaryLayoutSettings = primaryLayoutSettings;
        this.secondaryLayoutSettings = secondaryLayoutSettings;
    }
}
