package com.xiaomi.commonlib.http;

import com.google.gson.annotations.SerializedName;

/**
 * The backend's envelope {"code", "msg", "data"}: code 200 means the call succeeded (the rule
 * App hands to ResponseCodeInterceptor is ResponseCodeRule(200, "code")).
 */
public class NetResponse<T> {
    public static final int CODE_SUCCESS = 200;

    @SerializedName("code")
    private int code;
    @SerializedName(value = "msg", alternate = {"message"})
    private String msg;
    @SerializedName("data")
    private T data;
    @SerializedName("status")
    private int status;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /** The backend's own status next to code: 0 when the call did what was asked. */
    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }

    public boolean success() {
        return isSuccess();
    }

    @Override
    public String toString() {
        return "NetResponse{code=" + code + ", msg=" + msg + ", data=" + data + '}';
    }
}
