// Stand-in for MediaPipe tasks-vision (com.google.mediapipe:tasks-vision, not served; its detectors are
// native code with model files): only the members the app calls. Landmarks and transformation matrices of the faces found.
package com.google.mediapipe.tasks.vision.facelandmarker;

import com.google.mediapipe.tasks.components.containers.NormalizedLandmark;

import java.util.List;
import java.util.Optional;

public class FaceLandmarkerResult {
    private final List<List<NormalizedLandmark>> faceLandmarks;
    private final Optional<List<float[]>> matrixes;

    public FaceLandmarkerResult(List<List<NormalizedLandmark>> faceLandmarks, Optional<List<float[]>> matrixes) {
        this.faceLandmarks = faceLandmarks;
        this.matrixes = matrixes;
    }

    public List<List<NormalizedLandmark>> faceLandmarks() { return faceLandmarks; }

    public Optional<List<float[]>> facialTransformationMatrixes() { return matrixes; }
}
