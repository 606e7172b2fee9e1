package com.xiaomi.children.home.beans;

/**
 * The device answer of the cms /tvservice/getdeviceinfo request (HomeService); HomeActivity
 * stores its level as "api_param_level".
 */
public class CmsDeviceInfoBean {

    public int level;
}
