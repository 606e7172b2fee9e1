/*
 * Static switches shared by the whole process, plus the lookup that turns a header style name sent
 * by the page into the number stored in HeaderConfig.style.
 */
package com.lanmera.xwebview;

public final class WebViewConfig {

    @Deprecated
    public static String legacyValue;

    /**
     * When true, JsBridge logs every callbackH5 script before loading it.
     */
    public static boolean debugEnabled;
    public static boolean immersiveEnabled;
    public static boolean lightModeEnabled;

    // maps the page's header style name to its numeric style, 0 when unknown
    public static int parseHeaderStyle(String style) {
        int value = 0;
        if ("header_style_def".equals(style)) {
            value = 0;
        } else if ("header_style_stub".equals(style)) {
            value = 1;
        } else if ("header_style_status".equals(style)) {
            value = 2;
        } else if ("header_style_hide".equals(style)) {
            value = 3;
        } else if ("header_style_both".equals(style)) {
            value = 4;
        }
        return value;
    }

}
