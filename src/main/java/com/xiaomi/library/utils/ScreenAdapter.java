/*
 * Scales sizes from a 375-wide design canvas to a 360 basis, e.g. 375 becomes 360 and 20 becomes
 * 19.2, then converts them through DisplayUtils.
 */
package com.xiaomi.library.utils;

import app.core.DisplayUtils;

public class ScreenAdapter {
    private static final int BASE_WIDTH = 360;
    private static final int BASE_WIDTH_XD = 375;

    public static int scaleToDevice(float dimension) {
        /*
         从UI画布的尺寸转换为实际的px像素值
         dimension：UI画布上的尺寸
         return:转换后的像素值
         */
        return DisplayUtils.dpToPx(dimension * BASE_WIDTH / BASE_WIDTH_XD);
    }

    public static int scaleToDeviceRounded(float dimension) {
        return DisplayUtils.pxToDp(dimension * BASE_WIDTH / BASE_WIDTH_XD);
    }
}
