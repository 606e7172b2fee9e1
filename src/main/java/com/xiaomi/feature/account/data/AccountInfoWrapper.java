package com.xiaomi.feature.account.data;

/**
 * A scanned account copied for the account SDK, with the service id it is for.
 */
public class AccountInfoWrapper {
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
    public String sid;
}
