// Stand-in for CameraX (androidx.camera:camera-core), which the Maven registry here doesn't serve.
// The camera is a device: these classes carry only the members the app calls.
package androidx.camera.core;

/** Where one camera's frames sit in a dual-camera composition; the app only passes it through. */
public final class LayoutSettings {
}
