/*
 * Holds one app entry from the store. Some fields are raw JSON text that the getters parse on
 * every call: the display name and brief are locale maps read at "zh_CN", and the rating is a map
 * read at "CN".
 */
package com.xiaomi.origin.talvorix.parentcenter.model;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AppFromStore {

    public String appId;
    public String packageName;
    public String displayName; //json
    public String icon;
    public String ratingScoreJson;
    public int apkSize;
    public String brief;//json, can be blank

    /**
     * Gives 5.0 when the text is empty, is not valid JSON, or has no numeric "CN" value.
     */
    public double getCnRatingScore() {
        if (TextUtils.isEmpty(ratingScoreJson)) {
            return 5.0;
        }
        try {
            JSONObject jsonObject = new JSONObject(ratingScoreJson);
            return jsonObject.getDouble("CN");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 5.0;
    }

    /**
     * Gives "" when brief is empty, is not valid JSON, or has no "zh_CN" key.
     */
    public String getCnbrief() {
        if (TextUtils.isEmpty(brief)) {
            return "";
        }
        try {
            JSONObject jsonObject = new JSONObject(brief);
            return jsonObject.getString("zh_CN");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Applies the same fallback rules as getCnbrief, to displayName.
     */
    public String getCnDisplayName() {
        if (TextUtils.isEmpty(displayName)) {
            return "";
        }
        try {
            JSONObject jsonObject = new JSONObject(displayName);
            return jsonObject.getString("zh_CN");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }
}
