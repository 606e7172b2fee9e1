// Stand-in for com.xiaomi.micvsample.sdk.FaceDistanceJNI, the device's native face-distance
// library (not available off the device): the library is not loaded, so callers that check
// isLoaded do not start the camera; a distance cannot be computed without it.
package com.xiaomi.micvsample.sdk;

public final class FaceDistanceJNI {
    public static boolean isLoaded = false;

    private FaceDistanceJNI() {
    }

    public static void CreateFaceDisInstance() {
        if (!isLoaded) {
            throw new IllegalStateException("face distance library not loaded");
        }
    }

    /** Releasing an instance that was never created leaves nothing to do. */
    public static void DestroyFaceDisInstance() {
    }

    public static int CalcFaceDisYUV(byte[] data, int width, int height, boolean isYuv, int rotation) {
        throw new IllegalStateException("face distance library not loaded");
    }
}
