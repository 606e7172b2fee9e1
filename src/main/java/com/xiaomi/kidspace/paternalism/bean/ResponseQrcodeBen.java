/*
 * Holds the data returned for a created QR code: the binding id, the lifetime in seconds, the QR
 * image URL, the ticket and a URL. The field names match the keys in the sample above, so they map
 * by name.
 */
package com.xiaomi.kidspace.paternalism.bean;

public class ResponseQrcodeBen {

    /**
     * binding_tid : xxx
     * wx_expire_seconds : 90000
     * wx_qrcode_url : xxx
     * wx_ticket : xxx
     * wx_url : xxx
     */

    private String binding_tid;
    /**
     * A long count of seconds; the sample value 90000 is 25 hours (90000 / 3600).
     */
    private long wx_expire_seconds;
    /**
     * Kept apart from wx_url; each key fills only its own field.
     */
    private String wx_qrcode_url;
    private String wx_ticket;
    private String wx_url;

    public String getBinding_tid() {
        return binding_tid;
    }

    public long getWx_expire_seconds() {
        return wx_expire_seconds;
    }

    public String getWx_qrcode_url() {
        return wx_qrcode_url;
    }

    public String getWx_ticket() {
        return wx_ticket;
    }

    public String getWx_url() {
        return wx_url;
    }

    public void setBinding_tid(String binding_tid) {
        this.binding_tid = binding_tid;
    }

    public void setWx_expire_seconds(long wx_expire_seconds) {
        this.wx_expire_seconds = wx_expire_seconds;
    }

    public void setWx_qrcode_url(String wx_qrcode_url) {
        this.wx_qrcode_url = wx_qrcode_url;
    }

    public void setWx_ticket(String wx_ticket) {
        this.wx_ticket = wx_ticket;
    }

    public void setWx_url(String wx_url) {
        this.wx_url = wx_url;
    }

}
