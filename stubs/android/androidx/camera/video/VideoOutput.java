// Stand-in for CameraX (androidx.camera:camera-video), which the Maven registry here doesn't serve.
// The camera is a device: these classes carry only the members the app calls.
package androidx.camera.video;

/** Where a VideoCapture sends its frames: a Recorder. */
public interface VideoOutput {
}
