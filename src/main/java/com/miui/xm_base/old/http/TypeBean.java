/*
 * Holds one Gson-mapped integer from the JSON key "type", defaulting to -1 when absent.
 */
package com.miui.xm_base.old.http;

import com.google.gson.annotations.SerializedName;

public class TypeBean {

    @SerializedName("type")
    public int type = -1;
}
