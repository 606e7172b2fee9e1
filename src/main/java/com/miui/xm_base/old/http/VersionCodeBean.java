/*
 * Response bean that adds an integer data payload to the status, code and description fields
 * inherited from BaseBean, and prints all four.
 */
package com.miui.xm_base.old.http;

public class VersionCodeBean extends BaseBean {

    public int data;

    @Override
    public String toString() {
        return "VersionCodeBean{" +
                "data=" + data +
                ", status='" + status + '\'' +
                ", code=" + code +
                ", description='" + description + '\'' +
                '}';
    }
}
