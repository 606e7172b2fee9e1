/*
 * Holds one bound account from a QR binding response: a binding id plus the wx avatar and wx
 * nickname. The field names match the JSON keys, so fields can be filled by name.
 */
package com.xiaomi.kidspace.paternalism.bean;

/**
 * 二维码绑定返回报文
 */
public class BindingsBean {
    private String binding_tid;
    private String wx_avatar;
    private String wx_nickname;

    public String getBinding_tid() {
        return binding_tid;
    }

    public String getWx_avatar() {
        return wx_avatar;
    }

    public String getWx_nickname() {
        return wx_nickname;
    }

    public void setBinding_tid(String binding_tid) {
        this.binding_tid = binding_tid;
    }

    public void setWx_avatar(String wx_avatar) {
        this.wx_avatar = wx_avatar;
    }

    public void setWx_nickname(String wx_nickname) {
        this.wx_nickname = wx_nickname;
    }

}
