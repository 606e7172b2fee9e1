package com.mi.pay.bean;

/**
 * An order made on the tablet: its short key (the QR code's path) and the login callback URL.
 */
public class TabletOrderResult {
    public String shortKey;
    public String callback;
}
