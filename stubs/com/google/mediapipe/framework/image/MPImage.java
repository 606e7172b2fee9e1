// Stand-in for MediaPipe tasks-vision (com.google.mediapipe:tasks-vision, not served; its detectors are
// native code with model files): only the members the app calls. An image handed to a detector.
package com.google.mediapipe.framework.image;

import android.graphics.Bitmap;

public class MPImage {
    final Bitmap bitmap;

    MPImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
