/*
 * Turns JavaScript on and sets file access from the immersive flag; the default overload reads
 * both flags from WebViewConfig before delegating.
 */
package webview.config;

import android.webkit.WebSettings;

import com.lanmera.xwebview.WebViewConfig;

public class WebSettingsConfigurer {
    public static final void applySettings(String tag, WebSettings settings,
                                           boolean immersiveEnabled, boolean lightModeEnabled) {
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(immersiveEnabled);
    }

    public static final void applyDefaultSettings(String tag, WebSettings settings) {
        applySettings(tag, settings, WebViewConfig.immersiveEnabled, WebViewConfig.lightModeEnabled);
    }
}
