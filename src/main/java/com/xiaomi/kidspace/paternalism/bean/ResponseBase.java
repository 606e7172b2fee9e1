/*
 * A generic envelope for server responses. The payload type T is whatever sits under "data", and
 * each JSON key is mapped to its m-prefixed field through @SerializedName.
 */
package com.xiaomi.kidspace.paternalism.bean;

import com.google.gson.annotations.SerializedName;

public class ResponseBase<T> {
    @SerializedName("code")
    private int mCode;
    @SerializedName("data")
    private T mData;
    @SerializedName("message")
    private String mMessage;
    /**
     * "message" and "msg" go into separate fields, and neither one fills the other.
     */
    @SerializedName("msg")
    private String mMsg;
    /**
     * Like code, this is a primitive int, so a missing key reads as 0.
     */
    @SerializedName("status")
    private int mStatus;

    public int getCode() {
        return mCode;
    }

    public T getData() {
        return mData;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getMsg() {
        return mMsg;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setCode(int mCode) {
        this.mCode = mCode;
    }

    public void setData(T mData) {
        this.mData = mData;
    }

    public void setMessage(String mMessage) {
        this.mMessage = mMessage;
    }

    public void setMsg(String msg) {
        this.mMsg = msg;
    }

    public void setStatus(int status) {
        this.mStatus = status;
    }

}
