package com.xiaomi.businesslib.beans.request;

/**
 * The body of POST /api/edu/vip/redeemCode: the code and the device (signed id) and locale it is
 * redeemed on.
 */
public class RedeemCodeParam {
    public String language;
    public String country;
    public String deviceId;
    public String redeemCode;
}
