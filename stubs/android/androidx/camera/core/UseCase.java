// Stand-in for CameraX (androidx.camera:camera-core), which the Maven registry here doesn't serve.
// The camera is a device: these classes carry only the members the app calls.
package androidx.camera.core;

/** What ProcessCameraProvider.bindToLifecycle binds: a Preview or a VideoCapture. */
public abstract class UseCase {
}
