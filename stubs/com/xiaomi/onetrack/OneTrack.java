// Stand-in for com.xiaomi.onetrack.OneTrack (the analytics SDK, not served): only the members the
// app calls. Nothing is uploaded: while tracking is enabled (setDisable(false)) and, with a custom
// privacy policy, the policy is accepted, each tracked event is written to the log.
package com.xiaomi.onetrack;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class OneTrack {
    private static final String TAG = "OneTrack";
    private static volatile boolean disabled;
    private static volatile boolean debugMode;

    public enum Mode { APP, PLUGIN, SDK }

    public enum UserIdType { XIAOMI, PHONE_NUMBER, OTHER }

    private final Configuration configuration;
    private volatile boolean privacyAccepted;
    private volatile String userId;

    private OneTrack(Configuration configuration) {
        this.configuration = configuration;
    }

    public static OneTrack createInstance(Context context, Configuration configuration) {
        return new OneTrack(configuration);
    }

    public static void setDisable(boolean disable) {
        disabled = disable;
    }

    public static void registerCrashHook(Context context) {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void setAccessNetworkEnable(Context context, boolean enable) {
    }

    public void setCustomPrivacyPolicyAccepted(boolean accepted) {
        privacyAccepted = accepted;
    }

    public void track(String eventName, Map<String, Object> params) {
        if (disabled || (configuration.isUseCustomPrivacyPolicy() && !privacyAccepted)) {
            return;
        }
        Log.i(TAG, "track " + eventName + " user=" + userId + " " + params);
    }

    public void login(String userId, UserIdType type, Map<String, Object> params) {
        this.userId = userId;
    }

    public void logout() {
        this.userId = null;
    }
}
