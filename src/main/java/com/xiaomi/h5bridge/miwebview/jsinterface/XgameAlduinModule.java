/*
 * Base for JavaScript-callable modules. It builds the JSON string replies returned to the page,
 * holds a per-instance sign used in registration keys, and forwards callbacks to the page through
 * an optional JsCallbackInvoker. Replies follow the form {"code":N,"msg":"...","data":...}, where
 * data is either an object built from string pairs or the empty string literal. Each instance
 * creates its own main-looper Handler for subclasses that must touch UI.
 */
package com.xiaomi.h5bridge.miwebview.jsinterface;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lanmera.xwebview.WebViewConfig;
import com.lanmera.xwebview.WebViewLoader;
import com.lanmera.xwebview.alduin.AlduinModule;

import filetransfer.util.DebugLog;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.core.StringUtils;

/**
 * 此类为JS模块与android的交互接口
 */

public class XgameAlduinModule<L extends WebViewLoader> implements AlduinModule {

    private static final String TAG = "BaseJsModule";

    /**
     * js回调invoker
     */
    protected JsCallbackInvoker<L> mJsInvoker;

    /**
     * 常用变量
     */
    protected static final int FALSE = 0;
    protected static final int TRUE = 1;
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * {"code" : 0, "msg":"", "data": ""}
     */
    protected static final String RETURN_H5_OK_STR = "{" +
            "\"code\":" + XgameAlduinModule.ERROR_CODE_OK + "," +
            "\"msg\":\"\"," +
            "\"data\":"
            + "\"\""
            + "}";
    /**
     * 模块唯一标识
     */
    protected String mSign = Integer.toHexString(hashCode()) + "&" + System.currentTimeMillis();

    /**
     * 构建模块module sign
     *
     * @return
     */
    public String getModuleSign() {
        // The sign is set at construction from the hex hashCode, "&" and the creation millis, and
        // is rebuilt only if emptied. Repeated calls therefore return the same value, so register
        // and unregister keys match.
        if (StringUtils.isEmpty(mSign)) {
            mSign = Integer.toHexString(hashCode()) + "&" + System.currentTimeMillis();
        }
        return mSign;
    }

    protected static final int CODE_RETURN_H5_ERROR = 1;

    protected static final int CODE_RETURN_H5_OK = 0;

    /**
     * H5 call java error code
     */
    protected static final int ERROR_CODE_OK = 0;

    protected String returnH5Ok(String method) {
        log("method: " + method + ", return: " + RETURN_H5_OK_STR);
        // Returns the shared constant {"code":0,"msg":"","data":""}.
        return RETURN_H5_OK_STR;
    }

    /**
     * {"code" : 1, "msg":"", "data": ""}
     *
     * @param msg
     *
     * @return
     */
    protected String generateReturnToH5JsonError(String msg) {
        log(msg);
        // Error replies use code 1, carry msg as given, and pass no data.
        return generateReturnToH5Json(CODE_RETURN_H5_ERROR, msg, null);
    }

    /**
     * {"code" : 0, "msg":"", "data": "\"\""}
     *
     * @param data
     *
     * @return
     */
    protected String generateReturnToH5Json(String data) {
        String result = generateReturnToH5Json(CODE_RETURN_H5_OK, "", data);
        log(result);
        return result;
    }

    /**
     * {"code" : 0, "msg":"", "data": {"key1":"val1","key2":"val2"}}
     *
     * @param key
     * @param value
     *
     * @return
     */
    protected String generateReturnToH5Json(String key, String value) {
        String result = generateReturnToH5Json(CODE_RETURN_H5_OK, "", generateReturnH5Data(key, value));
        log(result);
        return result;
    }

    /**
     * {"code" : 0, "msg":"", "data": {"key1":"val1","key2":"val2"}}
     *
     * @param data
     *
     * @return
     */
    protected String generateReturnToH5Json(int code, String msg, String data) {
        // msg and data are inserted as-is, so data must already be valid JSON text; empty data
        // becomes the JSON string "". Example: code 0, msg "" and data {"a":"1"} give
        // {"code":0,"msg":"","data":{"a":"1"}}.
        return new StringBuilder()
                .append("{")
                .append("\"code\":" + code + ",")
                .append("\"msg\":" + "\"" + msg + "\"" + ",")
                .append("\"data\":" + (StringUtils.isEmpty(data) ? "\"\"" : data))
                .append("}").toString();
    }

    public void log(String msg) {
        // Logging happens only when WebViewConfig.debugEnabled is set.
        if (WebViewConfig.debugEnabled) {
            DebugLog.debug(TAG, msg);
        }
    }

    /**
     * 封装h5返回数据
     * <p>
     * {"key1":"val1","key2":"val2"}
     *
     * @param key
     * @param value
     */
    protected String generateReturnH5Data(String key, String value) {
        // Returns null when either the key or the value is empty.
        if (StringUtils.isEmpty(key) || StringUtils.isEmpty(value)) {
            return null;
        }
        Map<String, String> data = new HashMap<>(1);
        data.put(key, value);
        return generateReturnH5Data(data);
    }

    /**
     * 封装h5返回数据
     * <p>
     * {"key1":"val1","key2":"val2"}
     *
     * @param data
     */
    protected String generateReturnH5Data(Map<String, String> data) {
        if (data == null || data.size() == 0) {
            // An empty or null map yields the JSON string "" rather than {}.
            return "\"\"";
        }
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        final Set<Map.Entry<String, String>> entrySet = data.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            builder.append("\"" + entry.getKey() + "\":\"");
            builder.append(entry.getValue());
            builder.append("\",");
        }
        // Drops the comma after the last pair. Example: a map {a=1, b=2} gives {"a":"1","b":"2"},
        // in the map's iteration order.
        builder.deleteCharAt(builder.length() - 1);
        builder.append("}");

        return builder.toString();
    }

    /**
     * 通知web端
     *
     * @param flag   回调函数的flag
     * @param params 回调参数
     */
    protected void invokeCallback(String flag, String params, Map<String, String> data) {
        // An empty flag or a missing invoker makes this a silent no-op.
        if (TextUtils.isEmpty(flag) || mJsInvoker == null) {
            return;
        }
        //调用回调函数
        mJsInvoker.invoke(flag, params, data);
    }

    public XgameAlduinModule setJsInvoker(JsCallbackInvoker<L> jsInvoker) {
        mJsInvoker = jsInvoker;
        return this;
    }

}
