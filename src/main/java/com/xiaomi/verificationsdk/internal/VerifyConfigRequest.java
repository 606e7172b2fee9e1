/*
 * Fetches a verification config over HTTP with a fixed type=2 query parameter, parses the JSON
 * body and packs its two integers into a Stats object. Any JSON, I/O, access or authentication
 * failure is caught here and yields null.
 */
package com.xiaomi.verificationsdk.internal;

import com.xiaomi.accountsdk.request.AccessDeniedException;
import com.xiaomi.accountsdk.request.AuthenticationFailureException;
import com.xiaomi.accountsdk.request.SimpleRequest;
import com.xiaomi.accountsdk.request.SimpleRequestForAccount;
import com.xiaomi.accountsdk.utils.AccountLogger;
import com.xiaomi.accountsdk.utils.EasyMap;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.Stats;

public class VerifyConfigRequest {
    /**
     * 服务器返回的数据为Json字符串：
     * {"maxDuration":0,"frequency":1}
     */
    public static Stats fetchConfig(String url) {
        try {
            SimpleRequest.StringContent result = SimpleRequestForAccount.getAsString(url,
                    new EasyMap().easyPut("type", String.valueOf(2)), null, null, true);
            if (result != null) {
                JSONObject jsonData = new JSONObject(result.getBody());
                // optInt returns 0 for a missing key, so a body of {"frequency":1} gives
                // maxDuration 0 and frequency 1.
                int maxDuration = jsonData.optInt("maxDuration");
                int frequency = jsonData.optInt("frequency");

                Stats stats = new Stats();
                // maxDuration goes into count and frequency into total, so callers must read them
                // under those names.
                stats.setCount(maxDuration);
                stats.setTotal(frequency);
                return stats;
            }
        } catch (JSONException e) {
            AccountLogger.log("VerifyRequest", "fail to parse JSONObject", e);
        } catch (IOException se) {
            se.printStackTrace();
        } catch (AccessDeniedException e) {
            e.printStackTrace();
        } catch (AuthenticationFailureException e) {
            e.printStackTrace();
        }
        // Reached both when the response is null and after any caught exception, so callers cannot
        // tell the two apart.
        return null;
    }
}
