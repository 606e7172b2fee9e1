/*
 * Keeps one eagerly created, process-wide holder that Config's setters write to. setWebIp stores
 * its argument, while the other package-private setters return the same instance without keeping
 * theirs, so calls can chain.
 */
package com.manager;

import app.markers.AnchorMarker;
import app.markers.FlagHolder;
import app.markers.SentinelMarker;
import app.markers.StubHolder;

public class NetInfoHolder {
    /**
     * Created at class load, so getInstance() never returns null and needs no locking.
     */
    private static final NetInfoHolder instance = new NetInfoHolder();

    NetInfoHolder setDeviceInfo(AnchorMarker ai) {
        return this;
    }

    NetInfoHolder setUserInfo(StubHolder ui) {
        return this;
    }

    NetInfoHolder setLocationInfo(SentinelMarker li) {
        return this;
    }

    NetInfoHolder setNetOperator(FlagHolder no) {
        return this;
    }

    NetInfoHolder setWebIp(String ip) {
        webIp = ip;
        return this;
    }

    private String webIp;

    private NetInfoHolder() {
    }

    public static NetInfoHolder getInstance() {
        return instance;
    }

    /**
     * Builds fixed lines, each starting with CRLF and a tab, that do not depend on any stored
     * value.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("\r\n\t").append("device_info null");
        sb.append("\r\n\t").append("user_info null");
        sb.append("\r\n\t").append("location_info null");
        sb.append("\r\n\t").append("net_operator null");
        sb.append("\r\n\t");
        return sb.toString();
    }
}
