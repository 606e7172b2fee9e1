package com.mi.pay.bean;

/**
 * A login QR code: lp is the URL polled for the login result, loginUrl the URL the code shows.
 */
public class LoginQrCode {
    public String lp;
    public String loginUrl;
}
