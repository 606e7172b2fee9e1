/*
 * Holds the ticket parsed from an uplink verification JSON response; construction throws
 * JSONException if the ticket key is absent.
 */
package com.xiaomi.uplink.data;

import org.json.JSONException;
import org.json.JSONObject;

public class UpLinkVerifyResult {
    public final String ticket;

    public UpLinkVerifyResult(JSONObject json) throws JSONException {
        this.ticket = json.getString("ticket");
    }

    @Override
    public String toString() {
        return "UpLinkVerifyResult{, ticket='" + ticket + '\'' +
                '}';
    }
}
