/*
 * A request parameter with a single field, the device type, which is "1" for every instance.
 */
package com.xiaomi.kidspace.paternalism.bean;

import com.xiaomi.commonlib.http.DataProtocol;

public class RemoteCodeParam implements DataProtocol {
    public String deviceType = "1";
}
