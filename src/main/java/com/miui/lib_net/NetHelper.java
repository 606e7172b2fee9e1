package com.miui.lib_net;

import com.google.gson.Gson;

import okhttp3.MediaType;
import request.RequestSpec;

/** Body helpers for the lib_net executors: a spec's own fields are its JSON body. */
public final class NetHelper {
    public static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    private static final Gson GSON = new Gson();

    private NetHelper() {
    }

    /** The spec's non-transient fields as JSON, e.g. {"userId":"u1","deviceId":"d1"}. */
    public static String buildBodyString(RequestSpec spec) {
        return GSON.toJson(spec);
    }
}
