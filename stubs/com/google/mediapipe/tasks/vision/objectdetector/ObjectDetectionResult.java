// Stand-in for MediaPipe tasks-vision (com.google.mediapipe:tasks-vision, not served; its detectors are
// native code with model files): only the members the app calls. The result type the app's AutoValue_ObjectDetectionResult extends.
package com.google.mediapipe.tasks.vision.objectdetector;

import com.google.mediapipe.tasks.components.containers.Detection;

import java.util.List;

public abstract class ObjectDetectionResult {
    public abstract long timestampMs();

    public abstract List<Detection> detections();
}
