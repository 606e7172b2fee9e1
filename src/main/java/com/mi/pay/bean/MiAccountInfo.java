package com.mi.pay.bean;

/**
 * The account a login QR code scan hands back.
 */
public class MiAccountInfo {
    public String qs;
    public String psecurity;
    public String userId;
    public String nonce;
    public String ssecurity;
    public String pwd;
    public int securityStatus;
    public String passToken;
    public String notificationUrl;
    public int code;
    public String captchaUrl;
    public String location;
    public String desc;
}
