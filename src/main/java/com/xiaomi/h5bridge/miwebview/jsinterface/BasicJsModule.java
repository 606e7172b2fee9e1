/*
 * JavaScript-callable module that lets a page read app and device values and drive the hosting
 * screen through a BridgeCallback. Page-facing methods that return a String reply with JSON built
 * by the parent: code 0 with optional data on success, or code 1 with a message when the callback
 * or input is missing. Values the app exposes live in mAppParams, which initAppParams produces at
 * construction and which gets fresh token and clientTime values before each read. Values the page
 * sets are kept separately in mH5Params. UI changes are posted to the main looper, while a few
 * settings are applied on the calling thread.
 */
package com.xiaomi.h5bridge.miwebview.jsinterface;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmera.xwebview.BridgeCallback;
import com.lanmera.xwebview.HeaderConfig;
import com.lanmera.xwebview.WebViewConfig;
import com.lanmera.xwebview.WebViewLoader;
import com.xiaomi.feature.account.AccountUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.DeviceInfo;
import app.core.ThreadUtils;
import app.core.StringUtils;

public class BasicJsModule<T extends BridgeCallback, L extends WebViewLoader> extends XgameAlduinModule<L> {

    private static final String TAG = "BasicJsModule";

    /**
     * android activity与js交互接口类
     */
    protected T mJsCallback;

    /**
     * H5页面接口类
     */
    protected L mUrlLoader;

    /**
     * H5页面传过来的参数
     */
    private Map<String, String> mH5Params;

    public T getJsCallback() {
        return mJsCallback;
    }

    public BasicJsModule setJsCallback(T jsCallback) {
        mJsCallback = jsCallback;
        return this;
    }

    public BasicJsModule setUrlLoader(L urlLoader) {
        mUrlLoader = urlLoader;
        return this;
    }

    /**
     * 状态栏高度
     */
    private static int sStatusBarHeight = -1;
    /**
     * 状态栏高度
     */
    private static final String KEY_STATUS_BAR_HEIGHT = "statusBarHeight";
    /**
     * 是否是刘海屏
     */
    private static final String KEY_IS_NOTCH = "isNotch";

    /**
     * Js端可访问的app参数
     */
    protected Map<String, String> mAppParams;

    public BasicJsModule() {
        // initAppParams is overridable and is called from the constructor, so an override runs
        // before the subclass's own field initializers.
        mAppParams = initAppParams();
    }

    public BasicJsModule(@Nullable T jsCallback, @NonNull L loader) {
        mJsCallback = jsCallback;
        mUrlLoader = loader;
        mAppParams = initAppParams();
    }

    protected Map<String, String> initAppParams() {
        // Returning null leaves mAppParams null, which makes putMutableDataToParam a no-op and
        // sends the app-param getters to their empty or error replies.
        return null;
    }

    /**
     * 提供一些公用的可变的参数数据，例如当前用户token，当前系统时间等
     */
    private void putMutableDataToParam() {
        if (mAppParams == null) {
            return;
        }
        // An empty token is stored as "" and clientTime is the current epoch millis, so each read
        // sees fresh values.
        final String logicToken = AccountUtils.INSTANCE.getLogicToken();
        //token
        mAppParams.put("token", TextUtils.isEmpty(logicToken) ? "" : logicToken);
        //clientTime
        mAppParams.put("clientTime", String.valueOf(System.currentTimeMillis()));
    }

    /**
     * 获取H5页面传递过来的参数
     *
     * @param key
     *
     * @return
     */
    public String getH5Param(String key) {
        // With no stored page params the reply is ""; with some stored, an unknown key gives null.
        if (mH5Params == null || mH5Params.size() == 0) {
            return "";
        }
        return mH5Params.get(key);
    }

    /**
     * 获取App传递给H5页面的数据
     *
     * @return 返回一个json字符串
     */
    public String getAppParameter() {
        putMutableDataToParam();
        String result = "";
        try {
            // On a JSONException the error reply is only logged, and the page still receives a
            // code-0 reply with empty data, as it does when no app params exist.
            result = getAppStatParamString();
        } catch (JSONException e) {
            generateReturnToH5JsonError(e.getMessage());
            result = "";
        }

        return generateReturnToH5Json(result);
    }

    /**
     * 获取App的参数数据
     *
     * @param key
     *
     * @return
     */
    public String getAppParam(String key) {
        putMutableDataToParam();
        String result = "";
        // Example: with mAppParams holding token "t1", getAppParam("token") replies
        // {"code":0,"msg":"","data":{"token":"t1"}}; an empty or missing map gives a code-1 reply.
        if (mAppParams != null && mAppParams.size() > 0) {
            result = generateReturnToH5Json(key, mAppParams.get(key));
        } else {
            result = generateReturnToH5JsonError("Js callback is null");
        }
        return result;
    }

    /**
     * 获取状态栏高度
     *
     * @return
     */
    public String getStatusbarHeight() {
        // Once positive, the height is cached in a static shared by all instances. A callback
        // result of 0 or less is not cached, so the callback is asked again next time. Example: a
        // height of 72 gives data {"statusBarHeight":"72"}.
        if (sStatusBarHeight > 0) {
            return generateReturnToH5Json(KEY_STATUS_BAR_HEIGHT, sStatusBarHeight + "");
        }
        if (mJsCallback != null) {
            sStatusBarHeight = mJsCallback.getStatusBarHeight();
            return generateReturnToH5Json(KEY_STATUS_BAR_HEIGHT, sStatusBarHeight + "");
        }
        // Without a callback the reply carries "0" and nothing is cached.
        return generateReturnToH5Json(KEY_STATUS_BAR_HEIGHT, "0");
    }

    /**
     * 是否刘海屏
     *
     * @return
     */
    public String isNotch() {
        if (DeviceInfo.hasNotch()) {
            return generateReturnToH5Json(KEY_IS_NOTCH, "1");
        } else {
            return generateReturnToH5Json(KEY_IS_NOTCH, "0");
        }
    }

    /**
     * 将回退事件交给页面处理
     */
    public String onDispatchBackPress() {
        if (mJsCallback == null) {
            return generateReturnToH5JsonError("method: onDispatchBackPress, Js callback is null");
        }
        // Runs on the calling thread, unlike the posted UI calls below.
        mJsCallback.onBackPressed();
        return returnH5Ok("onDispatchBackPress");
    }

    /**
     * 获取所有的App的参数数据
     *
     * @return 返回json字符串
     */
    public String getAppStatParamString() throws JSONException {
        putMutableDataToParam();
        // Each entry becomes a string field; an empty or missing map yields "" rather than "{}".
        if (mAppParams == null || mAppParams.size() == 0) {
            return "";
        }

        JSONObject jsonObject = new JSONObject();
        try {
            for (Map.Entry<String, String> entry : mAppParams.entrySet()) {
                jsonObject.put(entry.getKey(), entry.getValue());
            }
            return jsonObject.toString();
        } catch (JSONException e) {
            throw e;
        }
    }

    /**
     * 设置H5页面传递的参数
     *
     * @param key   键值对的key
     * @param value 键值对的值
     */
    public String setAppParam(String key, String value) {
        // Both key and value must be non-empty; a repeated key overwrites its earlier value.
        if (StringUtils.isEmpty(key) || StringUtils.isEmpty(value)) {
            return generateReturnToH5JsonError("key or value is invalid");
        }
        if (mH5Params == null) {
            mH5Params = new HashMap<>(3);
        }
        mH5Params.put(key, value);
        return returnH5Ok("setAppParam");
    }

    /**
     * H5页面设置回退键的透传模式
     *
     * @param delegate 1-透传，其他-非透传
     */
    public String setDelegateBackEvent(String delegate) {
        if (mJsCallback == null) {
            return generateReturnToH5JsonError("method: setDelegateBackEvent, delegateBackEvent: " + delegate + ",Js callback is null");
        }
        // Only the exact string "1" enables delegation; null or any other value disables it.
        boolean delegateBackEvent = "1".equals(delegate);
        mJsCallback.setDelegateBackEvent(delegateBackEvent);

        return returnH5Ok("setDelegateBackEvent");
    }

    /**
     * 控制H5页面设置顶部状态栏的模式
     *
     * @param fitSystemWindow
     *
     * @return
     */
    public String setFitSystemWindow(boolean fitSystemWindow) {
        if (mJsCallback == null) {
            return generateReturnToH5JsonError("method: setFitSystemWindow, fitSystemWindow: " + fitSystemWindow + "Js callback is null");
        }
        // Posted to the main-looper handler, so the OK reply returns before the callback runs.
        mHandler.post(() -> mJsCallback.setFitSystemWindow(fitSystemWindow));
        return returnH5Ok("setFitSystemWindow");
    }


    /**
     * 设置当前页面的标题
     *
     * @param title 标题
     */
    public String setPageTitle(String title) {
        if (mJsCallback != null) {
            mHandler.post(() -> mJsCallback.setPageTitle(title));
            return returnH5Ok("setPageTitle, title: " + title);
        } else {
            return generateReturnToH5JsonError("method: setPageTitle, title: " + title + "mJsCallback is null");
        }
    }

    /**
     * 设置当前页面的头部样式
     *
     * @param style    样式
     * @param colorHex 例如：95888c
     * @param visible  0-隐藏，其他-可见
     */
    public String setHeaderStyle(String style, String colorHex, String visible) {
        int headerStyle = WebViewConfig.parseHeaderStyle(style);
        // Only "0" hides the toolbar; null or any other value keeps it visible.
        boolean toolbarVisible = !"0".equals(visible);
        return setHeaderStyle(new HeaderConfig(headerStyle, colorHex, toolbarVisible));
    }

    /**
     * 设置当前页面的头部样式
     *
     * @param headerConfig 头部配置
     */
    public String setHeaderStyle(HeaderConfig headerConfig) {
        if (mJsCallback != null) {
            mHandler.post(() -> mJsCallback.setHeader(headerConfig));
            return returnH5Ok("setHeaderStyle");
        } else {
            return generateReturnToH5JsonError("Js callback is null");
        }
    }

    /**
     * 设置H5页面导航栏的样式
     *
     * @param visible 1-显示，0-隐藏
     */
    public String setToolbarVisible(String visible) {
        if (mJsCallback == null) {
            return generateReturnToH5JsonError("method: setToolbarVisible, visible: " + visible + "Js callback is null");
        }
        // Only "0" hides the toolbar; here the change goes through ThreadUtils.postToMain rather
        // than mHandler.
        boolean toolbarHidden = "0".equals(visible);
        ThreadUtils.postToMain(() -> mJsCallback.setToolbarVisible(!toolbarHidden));
        return returnH5Ok("setToolbarVisible");
    }

    /**
     * 控制H5页面的状态栏文字颜色
     *
     * @param fontDark
     *
     * @return
     */
    public String statusBarLightMode(boolean fontDark) {
        if (mJsCallback == null) {
            return generateReturnToH5JsonError("method: statusBarLightMode, fontDark: " + fontDark + "Js callback is null");
        }
        mHandler.post(() -> mJsCallback.setStatusBarLightMode(fontDark));
        return returnH5Ok("statusBarLightMode");
    }

    /**
     * 控制H5页面接收的刷新事件
     *
     * @param r 1-刷新，其他-不刷新
     */
    public String setRefreshOnResume(String r) {
        if (mJsCallback == null) {
            return generateReturnToH5JsonError("Js callback is null");
        }
        // Only "1" turns refresh-on-resume on.
        boolean refreshOnResume = "1".equals(r);
        mJsCallback.setRefreshOnResume(refreshOnResume);
        return returnH5Ok("setRefreshOnResume(" + r + "),");
    }

    /**
     * 通知web端按下硬件回退键
     */
    public void delegateBackPress() {
        // Sends the page the onBackPress callback with params "0" and no data; nothing happens
        // when no invoker is set.
        invokeCallback(
                "onBackPress", /* js callback's flag */
                "0",
                null
        );
    }

}
