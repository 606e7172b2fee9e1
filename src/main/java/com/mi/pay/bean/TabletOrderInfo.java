/*
 * Carries order parameters as public mutable fields with no logic of its own; its snake_case and
 * camelCase field names are kept exactly as written.
 */
package com.mi.pay.bean;

import com.xiaomi.commonlib.http.DataProtocol;

import java.util.List;

public class TabletOrderInfo implements DataProtocol {

    public String products;
    public String bizChannel;
    public String sn;
    public String partner;
    public String combination;
    public String renew_combination;
    public String country;
    public String sdk_version;
    public String language;
    public int renew;
    public String codever;
    public String payParamMiCoupon;
    public long ts;
    public String pcode;
    public List<Object> payTypeList;
}
