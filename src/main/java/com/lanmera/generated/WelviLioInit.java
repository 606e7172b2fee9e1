/*
 * Maps route URLs to activity class names by building each URL from a scheme, host and path and
 * passing it, with the class name, to Router2.addPageMapping. All entries but one give only a
 * path; the one with scheme http and a host and path of * maps a whole web address pattern to the
 * web view activity.
 */
package com.lanmera.generated;

import app.router.Router2;

public class WelviLioInit {

    public static void init() {
        register("", "", "/aiplayer", "com.xiaomi.children.ai.AiPlayerActivity");
        register("", "", "/search", "com.xiaomi.children.search.activity.SearchHomepageActivity");
        register("", "", "/filter", "com.xiaomi.children.search.activity.SearchFilterActivity");
        register("", "", "/filter_videos", "com.xiaomi.children.search.activity.FilterVideosActivity");
        register("http", "*", "/*", "com.xiaomi.children.webview.WebViewActivity");
        register("", "", "/guardian_more", "com.xiaomi.children.guardian.GuardianMoreActivity");
        register("", "", "/coupon", "com.xiaomi.children.guardian.coupon.CouponActivity");
        register("", "", "/guardian", "com.xiaomi.children.guardian.GuardianActivity");
        register("", "", "/cmsfeed", "com.xiaomi.children.cmsfeed.RowsCmsFeedActivity");
        register("", "", "/mainpage", "com.xiaomi.children.home.HomeActivity");
        register("", "", "/guide", "com.xiaomi.children.guide.IntroActivity");
        register("", "", "/main_home_page", "com.xiaomi.children.HomeMainActivity");
        register("", "", "/personal_center", "com.xiaomi.kidspace.personal.PersonalCenterActivity");
        register("", "", "/filter_activity", "com.xiaomi.kidspace.filter.FilterActivity");
        register("", "", "/paternalism", "com.xiaomi.kidspace.paternalism.PaternalismActivity");
        register("", "", "/vdetail", "com.xiaomi.children.video.VideoPlayerActivity");
        register("", "", "/vip", "com.xiaomi.children.vip.activity.VipProductActivity");
        register("", "", "/redeem_code", "com.xiaomi.kidspace.personal.RedeemCodeActivity");
    }

    public static void register(String scheme, String host, String path, String activityName) {
        String url = "";
        if (scheme != null && scheme.length() > 0 && !"null".equals(scheme.toLowerCase())) {
            url = scheme + "://" + host;
        }
        url = url + path;
        Router2.addPageMapping(url, activityName);
    }
}
