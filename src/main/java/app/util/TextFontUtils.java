/*
 * Sets a TextView's text, first enabling a font feature when the device runs Android Q or later
 * and the first configured locale's language is Chinese.
 */
package app.util;

import android.os.Build;
import android.widget.TextView;

import com.miui.lib_common.KaLogger;

public class TextFontUtils {

    public static void setTextWithLocaleFont(TextView textview, String text) {
        try {
            // Any exception thrown during the locale lookup is caught and logged, so the text is
            // still set below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && "zh".equalsIgnoreCase(textview.getContext().getResources().getConfiguration().getLocales().get(0).getLanguage())) {
                textview.setFontFeatureSettings("ss04");
            }
        } catch (Exception e) {
            KaLogger.warn("matcherNumber", "matcherNumberChangeSizeScale error" + e.getMessage());
        }
        textview.setText(text);
    }
}
