package com.miui.xm_base.result.push;
import app.push.model.PayloadBase;

/** A remote-uninstall request (cmd 17): the package to remove. */
public class UninstallAppBodyData extends PayloadBase implements java.io.Serializable {
    public String packageName;
    public String appName;
}
