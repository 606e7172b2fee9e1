// Stand-in for MediaPipe tasks-vision (com.google.mediapipe:tasks-vision, not served; its detectors are
// native code with model files): only the members the app calls. The pose detector runs a native graph with a model file, which
// this machine does not have: creating one fails as the library does when its model or native code
// cannot be loaded (IllegalStateException), and the app's helper then reports "no detector".
package com.google.mediapipe.tasks.vision.poselandmarker;

import android.content.Context;

import com.google.mediapipe.framework.image.MPImage;
import com.google.mediapipe.tasks.core.BaseOptions;
import com.google.mediapipe.tasks.vision.core.RunningMode;

public class PoseLandmarker implements AutoCloseable {
    private PoseLandmarker() {
    }

    public static PoseLandmarker createFromOptions(Context context, PoseLandmarkerOptions options) {
        throw new IllegalStateException("MediaPipe pose landmarker is not available: cannot load "
                + options.baseOptions.modelAssetPath);
    }

    public PoseLandmarkerResult detect(MPImage image) {
        throw new IllegalStateException("closed");
    }

    @Override
    public void close() {
    }

    public static class PoseLandmarkerOptions {
        final BaseOptions baseOptions;

        PoseLandmarkerOptions(BaseOptions baseOptions) {
            this.baseOptions = baseOptions;
        }

        public static Builder builder() {
            return new Builder();
        }

        public static class Builder {
            private BaseOptions baseOptions;

            public Builder setBaseOptions(BaseOptions baseOptions) { this.baseOptions = baseOptions; return this; }
            public Builder setMinPoseDetectionConfidence(Float v) { return this; }
            public Builder setMinTrackingConfidence(Float v) { return this; }
            public Builder setMinPosePresenceConfidence(Float v) { return this; }
            public Builder setRunningMode(RunningMode mode) { return this; }

            public PoseLandmarkerOptions build() {
                return new PoseLandmarkerOptions(baseOptions);
            }
        }
    }
}
