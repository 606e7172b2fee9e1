/*
 * Returns the default locale's country and language codes, read on first call and cached, so a
 * later locale change is not seen until the process restarts.
 */
package com.xiaomi.library.utils;

import android.text.TextUtils;

import java.util.Locale;

public class LocaleInfo {
    private static String country;

    private static String language;

    /**
     * 获取统一国家码,
     * 根据Locale.getCountry()获取并作空判断
     *
     * @return 统一国家码
     */
    public static String getCountry2() {
        if (country == null) {
            // An unset country comes back as "" and is cached, rather than being read again on
            // each call.
            country = TextUtils.isEmpty(Locale.getDefault().getCountry()) ? "" : Locale.getDefault().getCountry();
        }
        return country;
    }

    /**
     * 获取统一语言码
     * 根据Locale.getLanguage()获取并
     * 作空判断
     *
     * @return 统一语言码
     */
    public static String getLanguage2() {
        if (language == null) {
            language = TextUtils.isEmpty(Locale.getDefault().getLanguage()) ? "" : Locale.getDefault().getLanguage();
        }
        return language;
    }
}
