/*
 * Chooses the kids-site host from test mode and device support, then builds the home page URL on
 * that host, adding a hash route on supported devices.
 */
package com.xiaomi.origin.talvorix.child.utils;

import com.xiaomi.origin.talvorix.manager.DalteTiaManager;

import app.common.MiSoundUtils;

import app.context.ContextHolder;

public class ChildDomainUtils {
    public static String getHost() {
        if (DalteTiaManager.isTestMode(ContextHolder.getContext())) {
            return MiSoundUtils.isSupportedDevice() ? "staging.kids.example" : "preview.kids.example";
        }
        return "kids.example";
    }

    public static String getHomeUrl() {
        String url = "https://" + getHost() + "/homePage/";
        if (MiSoundUtils.isSupportedDevice()) {
            url = url + "#/kids-home";
        }
        return url;
    }
}
