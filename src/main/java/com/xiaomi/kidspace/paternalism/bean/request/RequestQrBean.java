/*
 * The request body for asking for a QR code. Each instance sets the device type to "1" and reads
 * the device name from DeviceUtils when the object is constructed.
 */
package com.xiaomi.kidspace.paternalism.bean.request;

import com.google.gson.annotations.SerializedName;
import com.miui.lib_common.DeviceUtils;
import com.xiaomi.commonlib.http.DataProtocol;

public class RequestQrBean implements DataProtocol {
    @SerializedName("device_type")
    public String deviceType = "1";
    @SerializedName("device_name")
    public String deviceName = DeviceUtils.getDeviceName();
}
