/*
 * Callbacks a camera controller makes on open and on each preview frame.
 */
package app.camera;

import android.graphics.Rect;

public interface PreviewCallback {
    void onPreviewFrame(byte[] data, Rect rect, String camId, boolean isYuv);
    void openCameraSucced(String cameraId, boolean success);
}
