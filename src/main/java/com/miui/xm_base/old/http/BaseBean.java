package com.miui.xm_base.old.http;

/**
 * The fields every answer bean of the old http layer carries (VersionCodeBean adds its data):
 * the answer's status, its code and a description.
 */
public class BaseBean {
    public String status;
    public int code;
    public String description;
}
