/*
 * Chooses the base for verification API URLs: a caller-given base wins, otherwise a staging or
 * production default.
 */
package app.util;

import android.text.TextUtils;

import java.io.File;

public class VerifyUrlBuilder {

    // 是否使用 staging 地址
    public static volatile boolean useStaging = false;

    /**
     * Checked once at class load, so creating or removing the file later has no effect until the
     * process restarts.
     */
    private static final boolean stagingPreview = new File("/data/system/verifaction_staging_preview").exists();

    public static String buildUrl(String baseUrl, String api) {
        // Null or empty selects a default; api is appended as is, with no separator added.
        if (TextUtils.isEmpty(baseUrl)) {
            if (useStaging || stagingPreview) {
                return "https://captcha-staging.example" + api;
            }
            return "https://verify.example" + api;
        }
        return baseUrl + api;
    }
}
