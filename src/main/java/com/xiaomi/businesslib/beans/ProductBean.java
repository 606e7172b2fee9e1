/*
 * Holds one product record as plain public fields, plus a single constant naming the status value
 * that counts as online.
 */
package com.xiaomi.businesslib.beans;

import com.xiaomi.commonlib.http.DataProtocol;

public class ProductBean implements DataProtocol {
    /**
     * This is the value of status that marks a product online; callers compare status with it.
     */
    public static final int STATUS_ONLINE = 1;

    public int id;
    public String display_name;
    public int status;//0? 1?on 2?off
    public int type;//1 vip , 2video
    public int cpid;
    public int bssid;//商品专辑id
    public IconBean bg_image;
    public IconBean[] poster;
    public String name;
    public int renewable;//0自动续费  1手动
    public int login;//是否需要登陆
    public String channel_id;
    public String channel_title;

}
