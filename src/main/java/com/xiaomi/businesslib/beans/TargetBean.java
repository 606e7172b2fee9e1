/*
 * Describes a jump target and sorts it into a numeric media type. getMediaType takes the link
 * chosen by getUrl and tests its path against two fixed paths. For intent links it parses the link
 * and checks the action instead.
 */
package com.xiaomi.businesslib.beans;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.xiaomi.commonlib.http.DataProtocol;

import java.io.Serializable;

public class TargetBean implements DataProtocol, Serializable {

    public static class Params implements DataProtocol, Serializable {
        /**
         * Gson maps the JSON key android_intent to this field.
         */
        @SerializedName("android_intent")
        public String intent;
    }

    public String entity;
    public String url;
    public Params params;
    public String schema;
    final String URL_VIDEO_DETAIL = "/tv/lean/v";
    final String URL_AUDIO_DETAIL = "/api/fm/radio";//电台详情版本
    final String INTENT_AI_CLASS_ACTION = "mitv.intent.action.MITV_AI_DETAILS";

    /**
     * Prefers url and falls back to params.intent. When neither is set it returns an empty string,
     * never null.
     */
    private String getUrl() {
        if (!TextUtils.isEmpty(url)) return url;
        return (params != null && !TextUtils.isEmpty(params.intent)) ? params.intent : "";
    }


    /**
     * The path checks run first: /tv/lean/v gives 0 and /api/fm/radio gives 3. Otherwise a link
     * starting with intent is parsed as an Intent URI, so
     * intent:#Intent;action=mitv.intent.action.MITV_AI_DETAILS;end gives 4. A parse exception, any
     * other action or an empty link gives -1.
     */
    public int getMediaType() {
        final String url = getUrl();
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (URL_VIDEO_DETAIL.equals(uri.getPath())) {//pvv视频
                return 0;
            } else if (URL_AUDIO_DETAIL.equals(uri.getPath())) {//电台详情版
                return 3;
            } else if (url.startsWith("intent")) {
                String intentAction=null;
                try {
                    Intent intent = Intent.parseUri(url, Intent.URI_ANDROID_APP_SCHEME);
                    if (intent == null) {
                        return -1;
                    }
                    String action = intent.getAction();
                    intent.getStringExtra("id");
                    intentAction = action;
                } catch (Exception e) {
                    e.printStackTrace();
                    return -1;
                }
                if(INTENT_AI_CLASS_ACTION.equals(intentAction)) {
                    return 4;
                }
            }
        }
        return -1;
    }

    /**
     * The match ignores case, so RADIO also counts; a null entity gives false.
     */
    public boolean isAudio() {
        return "radio".equalsIgnoreCase(entity);
    }
}
