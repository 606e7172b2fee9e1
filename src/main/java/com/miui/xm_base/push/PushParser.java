/*
 * Turns a push payload string into a PushResult. Each entry of the top-level "data" array gives a
 * header (first cmd, cmdnum, flownum) and a body that Gson deserializes into a class chosen by the
 * cmd string. Entries whose cmd has no mapping are dropped, and the rest keep their payload order.
 * Every cmdnum read is stored through MMKVGlobal.setMaxCmd before the entry's body is examined.
 * Empty input, a missing data array or any exception thrown while parsing makes the whole call
 * return null.
 */
package com.miui.xm_base.push;

import android.text.TextUtils;

import com.miui.lib_common.KaLogger;
import com.miui.lib_common.MMKVGlobal;
import com.miui.lib_net.GsonUtils;
import com.miui.xm_base.result.PushResult;
import com.miui.xm_base.result.push.UninstallAppBodyData;

import com.miui.xm_base.result.push.BrowserRestrictionData;
import com.miui.xm_base.result.push.CommunicationData;
import com.miui.xm_base.result.data.ContinuousLimitInfo;
import com.miui.xm_base.result.data.DeviceLimitInfo;
import com.miui.xm_base.result.push.EyesProtectData;
import com.miui.xm_base.result.push.GenericPushInfo;
import com.miui.xm_base.result.push.ApplyPermissionInfo;

import app.push.model.ActionMessage;
import app.push.model.AlertMessage;
import app.push.model.BannerMessage;
import app.push.model.ChatMessage;
import app.push.model.NoticeMessage;
import app.push.model.PayloadBase;
import app.push.model.PushMessage;
import app.push.model.SignalMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PushParser {
    /**
     * An empty "data" array is not an error: it gives a PushResult whose list is empty, not null.
     */
    public static final PushResult parsePushJson(String data) {
        KaLogger.info("Push_ParseUtils", "dealMessageJson data=" + data);
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            // new JSONObject throws on malformed text, and the catch below turns that into null;
            // optJSONArray gives null when "data" is absent or is not an array.
            JSONArray dataArr = (new JSONObject(data)).optJSONArray("data");
            if (dataArr == null) {
                KaLogger.warn("Push_ParseUtils", "no data...");
                return null;
            } else {
                PushResult result = new PushResult();
                List<PushResult.DataBean> dataBeans = new ArrayList<>();

                for (int i = 0; i < dataArr.length(); ++i) {
                    PushResult.DataBean dataBean = new PushResult.DataBean();
                    // getJSONObject, getInt and getString throw when a key is missing or has the
                    // wrong type. One malformed entry therefore aborts the whole payload instead
                    // of being skipped.
                    JSONObject dataObj = dataArr.getJSONObject(i);
                    JSONObject headerObj = dataObj.getJSONObject("header");
                    JSONObject bodyObj = dataObj.getJSONObject("body");
                    PushResult.DataBean.HeaderBean headerBean = new PushResult.DataBean.HeaderBean();
                    JSONArray cmdArr = headerObj.optJSONArray("cmd");
                    // Only the first element of the cmd array is used. A missing or empty array
                    // gives "", which matches no case, so the default branch drops that entry.
                    String cmd = cmdArr != null && cmdArr.length() > 0 ? cmdArr.getString(0) : "";
                    headerBean.cmd = cmd;
                    int cmdNum = headerObj.getInt("cmdnum");
                    headerBean.cmdNum = cmdNum;
                    // Runs for each entry as soon as cmdnum is read, so it also runs for entries
                    // later dropped for an unknown cmd. A failure later in the same entry does not
                    // undo it.
                    MMKVGlobal.setMaxCmd(cmdNum);
                    headerBean.flowNum = headerObj.getString("flownum");
                    dataBean.header = headerBean;
                    if (bodyObj != null) {
                        // The body text is re-serialized from the parsed object, so it is not a
                        // byte-for-byte slice of the original payload.
                        String bodyJson = bodyObj.toString();
                        KaLogger.debug("Push_ParseUtils", "push type: " + headerBean.cmd);

                        PayloadBase body;
                        // The cmd string alone picks the target class, and each result is held as
                        // a PayloadBase. Only the codes listed here ever produce a body.
                        switch (headerBean.cmd) {
                            case "2":
                                body = GsonUtils.fromJson2(bodyJson, ActionMessage.class);
                                break;
                            case "17":
                                body = GsonUtils.fromJson2(bodyJson, UninstallAppBodyData.class);
                                break;
                            case "24":
                                body = GsonUtils.fromJson2(bodyJson, BannerMessage.class);
                                break;
                            case "41":
                                body = GsonUtils.fromJson2(bodyJson, ChatMessage.class);
                                break;
                            case "42":
                                body = GsonUtils.fromJson2(bodyJson, AlertMessage.class);
                                break;
                            case "43":
                                body = GsonUtils.fromJson2(bodyJson, DeviceLimitInfo.class);
                                break;
                            case "44":
                                body = GsonUtils.fromJson2(bodyJson, SignalMessage.class);
                                break;
                            case "51":
                                body = GsonUtils.fromJson2(bodyJson, PushMessage.class);
                                break;
                            case "52":
                                body = GsonUtils.fromJson2(bodyJson, NoticeMessage.class);
                                break;
                            case "54":
                                body = GsonUtils.fromJson2(bodyJson, ContinuousLimitInfo.class);
                                break;
                            case "62":
                                body = GsonUtils.fromJson2(bodyJson, ApplyPermissionInfo.class);
                                break;
                            case "64":
                                body = GsonUtils.fromJson2(bodyJson, GenericPushInfo.class);
                                break;
                            case "70":
                                body = GsonUtils.fromJson2(bodyJson, BrowserRestrictionData.class);
                                break;
                            case "72":
                                body = GsonUtils.fromJson2(bodyJson, CommunicationData.class);
                                break;
                            case "74":
                                body = GsonUtils.fromJson2(bodyJson, EyesProtectData.class);
                                break;
                            default:
                                // Unmapped codes are logged and leave body null, which the check
                                // below turns into a skip.
                                KaLogger.warn("Push_ParseUtils", String.format("%s here no more on cmd %s!", "PushdealMessageJson2 -- ", headerBean.cmd));
                                body = null;
                                break;
                        }
                        if (body == null) {
                            // An unknown cmd is skipped; the other entries still count.
                            continue;
                        }

                        // Each body keeps the full payload text as well as its own body text, so
                        // entries from one payload share the same pushJson string.
                        body.pushJson = data;
                        body.bodyJson = bodyJson;
                        dataBean.body = body;
                        dataBeans.add(dataBean);
                    }
                }

                // The list holds only the kept entries, in the order they appeared in the payload.
                result.dataBeans = dataBeans;
                return result;
            }
        } catch (Exception exception) {
            // Every exception type ends here and is logged only at debug level, so callers see
            // nothing but the null.
            KaLogger.debug("Push_ParseUtils", String.format("%sexception: %s", "PushdealMessageJson2 -- ", exception.toString()));
            return null;
        }
    }
}
