/*
 * Gson target for a VIP reply envelope: status fields, a coupon count summary and a list of
 * VipCoupon entries, with each JSON key bound by @SerializedName.
 */
package com.xiaomi.talvorix.vip.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseVipBase {
    /**
     * The annotation, not the Java field name, decides the JSON key, so a field can be renamed
     * without changing which key it reads.
     */
    @SerializedName("code")
    private int mCode;
    /**
     * "message" and "msg" are separate keys filled independently; a reply that carries only one of
     * them leaves the other null.
     */
    @SerializedName("message")
    private String mMessage;
    @SerializedName("status")
    private int mStatus;
    @SerializedName("msg")
    private String mMsg;
    @SerializedName("count")
    private VipCoupon.CouponCount count;
    @SerializedName("data")
    private ArrayList<VipCoupon> mData;

    public int getCode() {
        return mCode;
    }

    public VipCoupon.CouponCount getCount() {
        return count;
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

    public ArrayList<VipCoupon> getmData() {
        return mData;
    }

    public void setCode(int mCode) {
        this.mCode = mCode;
    }

    public void setCount(VipCoupon.CouponCount count) {
        this.count = count;
    }

    public void setMessage(String mMessage) {
        this.mMessage = mMessage;
    }

    public void setMsg(String mMsg) {
        this.mMsg = mMsg;
    }

    public void setStatus(int mStatus) {
        this.mStatus = mStatus;
    }

    public void setmData(ArrayList<VipCoupon> mData) {
        this.mData = mData;
    }
}
