package com.miui.xm_base.result.push;
import app.push.model.PayloadBase;

/** A remote-uninstall request (cmd 17): the packages to remove, first one first, and the parent who asks. */
public class UninstallAppBodyData extends PayloadBase implements java.io.Serializable {
    public String packageName;
    public String appName;
    public java.util.List<String> appList;
    public String adminName;
}
