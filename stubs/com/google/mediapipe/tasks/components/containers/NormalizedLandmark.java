// Stand-in for MediaPipe tasks-vision (com.google.mediapipe:tasks-vision, not served; its detectors are
// native code with model files): only the members the app calls. A landmark in image coordinates, 0..1.
package com.google.mediapipe.tasks.components.containers;

public class NormalizedLandmark {
    private final float x, y, z;

    public NormalizedLandmark(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float x() { return x; }
    public float y() { return y; }
    public float z() { return z; }
}
