/*
 * Loads URLs into a web view and reports whether it has been released.
 */
package com.lanmera.xwebview;

public interface WebViewLoader {
    void loadUrl(String url);

    boolean isReleased();

    void release();
}
