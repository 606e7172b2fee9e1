// Stand-in for MediaPipe tasks-vision (com.google.mediapipe:tasks-vision, not served; its detectors are
// native code with model files): only the members the app calls. Landmarks of the poses found in one image.
package com.google.mediapipe.tasks.vision.poselandmarker;

import com.google.mediapipe.tasks.components.containers.Landmark;
import com.google.mediapipe.tasks.components.containers.NormalizedLandmark;

import java.util.List;

public class PoseLandmarkerResult {
    private final List<List<NormalizedLandmark>> landmarks;
    private final List<List<Landmark>> worldLandmarks;

    public PoseLandmarkerResult(List<List<NormalizedLandmark>> landmarks, List<List<Landmark>> worldLandmarks) {
        this.landmarks = landmarks;
        this.worldLandmarks = worldLandmarks;
    }

    public List<List<NormalizedLandmark>> landmarks() { return landmarks; }

    public List<List<Landmark>> worldLandmarks() { return worldLandmarks; }
}
