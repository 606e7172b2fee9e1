/*
 * Immutable pair of the remote uplink switch and the uplink number, set once in the constructor.
 */
package com.xiaomi.uplink.data;

public class UplinkRemoteConfigInfo {
    /**
     * 是否开启上行
     */
    public final boolean enabled;
    /**
     * 上行号码
     */
    public final String value;

    public UplinkRemoteConfigInfo(boolean enabled, String value) {
        this.enabled = enabled;
        this.value = value;
    }
}
