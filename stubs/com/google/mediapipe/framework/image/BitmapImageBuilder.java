// Stand-in for MediaPipe tasks-vision (com.google.mediapipe:tasks-vision, not served; its detectors are
// native code with model files): only the members the app calls. Wraps a bitmap as an MPImage.
package com.google.mediapipe.framework.image;

import android.graphics.Bitmap;

public class BitmapImageBuilder {
    private final Bitmap bitmap;

    public BitmapImageBuilder(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public MPImage build() {
        return new MPImage(bitmap);
    }
}
