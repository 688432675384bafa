// Stand-in for CameraX (androidx.camera:camera-core), which the Maven registry here doesn't serve.
// The camera is a device: these classes carry only the members the app calls.
package androidx.camera.core;

/** The dynamic range a camera stream is encoded in; the app only passes it through. */
public final class DynamicRange {
}
