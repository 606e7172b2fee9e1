// Stand-in for MediaPipe tasks-vision (com.google.mediapipe:tasks-vision, not served; its detectors are
// native code with model files): only the members the app calls. The face detector runs a native graph with a model file, which
// this machine does not have: creating one fails as the library does when its model or native code
// cannot be loaded (IllegalStateException), and the app's helper then reports "no detector".
package com.google.mediapipe.tasks.vision.facelandmarker;

import android.content.Context;

import com.google.mediapipe.framework.image.MPImage;
import com.google.mediapipe.tasks.core.BaseOptions;
import com.google.mediapipe.tasks.vision.core.RunningMode;

public class FaceLandmarker implements AutoCloseable {
    private FaceLandmarker() {
    }

    public static FaceLandmarker createFromOptions(Context context, FaceLandmarkerOptions options) {
        throw new IllegalStateException("MediaPipe face landmarker is not available: cannot load "
                + options.baseOptions.modelAssetPath);
    }

    public FaceLandmarkerResult detect(MPImage image) {
        throw new IllegalStateException("closed");
    }

    @Override
    public void close() {
    }

    public static class FaceLandmarkerOptions {
        final BaseOptions baseOptions;

        FaceLandmarkerOptions(BaseOptions baseOptions) {
            this.baseOptions = baseOptions;
        }

        public static Builder builder() {
            return new Builder();
        }

        public static class Builder {
            private BaseOptions baseOptions;

            public Builder setBaseOptions(BaseOptions baseOptions) { this.baseOptions = baseOptions; return this; }
            public Builder setMinFaceDetectionConfidence(Float v) { return this; }
            public Builder setMinTrackingConfidence(Float v) { return this; }
            public Builder setMinFacePresenceConfidence(Float v) { return this; }
            public Builder setNumFaces(Integer n) { return this; }
            public Builder setOutputFaceBlendshapes(Boolean b) { return this; }
            public Builder setOutputFacialTransformationMatrixes(Boolean b) { return this; }
            public Builder setRunningMode(RunningMode mode) { return this; }

            public FaceLandmarkerOptions build() {
                return new FaceLandmarkerOptions(baseOptions);
            }
        }
    }
}
