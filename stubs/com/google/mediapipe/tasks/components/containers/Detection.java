// Stand-in for MediaPipe tasks-vision (com.google.mediapipe:tasks-vision, not served; its detectors are
// native code with model files): only the members the app calls. A detected object (named by ObjectDetectionResult).
package com.google.mediapipe.tasks.components.containers;

public abstract class Detection {
}
