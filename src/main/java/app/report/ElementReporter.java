/*
 * Sends click analytics for the search and parent-center buttons. Each method maps a page tag to a
 * fixed tip string, builds parameters through TrackParamsBuilder, adds the element name and type,
 * and hands them to EventTracker.instance.trackClick.
 */
package app.report;

import params.ParamMap;
import params.TrackParamsBuilder;

import analytics.EventTracker;

/**
 * 控件
 */
public class ElementReporter {
    /**
     * 点击按钮
     */
    public static void reportSearchClick(String tag) {
        String tip = "";
        // The tag must be non-null, since a switch on a null String throws NullPointerException; a
        // tag matching no case leaves tip as the empty string, and the click is still tracked.
        switch (tag) {
            case "mituAPP-wd":
                tip = "115.4.0.1.2956";
                break;
            case "mituAPP-yy":
                tip = "115.6.0.1.2958";
                break;
            case "AIclass_MITu_kids":
                tip = "115.34.0.1.14951";
                break;
            case "mituAPP-feature":
                tip = "115.3.0.1.2955";
                break;
            case "mituAPP-VIP":
                tip = "115.5.0.1.2957";
                break;
            case "mitu-Appmf":
                tip = "115.8.0.1.2960";
                break;
            case "mitu-appeg":
                tip = "115.7.0.1.2959";
                break;
            case "mitukids_radio":
                tip = "115.28.0.1.9361";
                break;
        }
        // The tip goes in through the builder first, then element_name and element_type are added
        // to the returned ParamMap before tracking.
        ParamMap params = new TrackParamsBuilder()
                .putTip(tip)
                .getParams();
        params.putString("element_name", "搜索");
        params.putString("element_type", "btn");
        EventTracker.instance.trackClick(params);
    }



    /**
     * 点击按钮
     */
    public static void reportParentCenterClick(String tag) {
        String tip = "";
        // Same tags as reportSearchClick, each mapped to a different tip; an unknown tag again
        // tracks with an empty tip.
        switch (tag) {
            case "mituAPP-wd":
                tip = "115.4.0.1.2950";
                break;
            case "mituAPP-yy":
                tip = "115.6.0.1.2952";
                break;
            case "AIclass_MITu_kids":
                tip = "115.34.0.1.14950";
                break;
            case "mituAPP-feature":
                tip = "115.3.0.1.2949";
                break;
            case "mituAPP-VIP":
                tip = "115.5.0.1.2951";
                break;
            case "mitu-Appmf":
                tip = "115.8.0.1.2954";
                break;
            case "mitu-appeg":
                tip = "115.7.0.1.2953";
                break;
            case "mitukids_radio":
                tip = "115.28.0.1.9360";
                break;
        }
        ParamMap params = new TrackParamsBuilder()
                .putTip(tip)
                .getParams();
        params.putString("element_name", "家长中心");
        params.putString("element_type", "btn");
        EventTracker.instance.trackClick(params);
    }

}
