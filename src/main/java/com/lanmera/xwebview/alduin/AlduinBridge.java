package com.lanmera.xwebview.alduin;

import android.webkit.JavascriptInterface;

import org.json.JSONObject;

/**
 * The object a page sees as "Alduin": {@code Alduin.call(json)} runs one registered module
 * method and returns its result, or {"code":1,"msg":...} when the call cannot be made.
 */
public class AlduinBridge {

    private final AlduinHandler handler;

    public AlduinBridge(AlduinHandler handler) {
        this.handler = handler;
    }

    protected String keyOf(String module) {
        return handler == null ? null : handler.handle(module);
    }

    @JavascriptInterface
    public String call(String message) {
        JsMethodParam param = AlduinConfig.parse(message);
        if (param == null || param.getMethod() == null || param.getMethod().isEmpty()) {
            return error("malformed message");
        }
        try {
            Object result = AlduinRegistry.invoke(keyOf(param.getModule()), param.getMethod(), param.getParam());
            return result == null ? "" : String.valueOf(result);
        } catch (Exception e) {
            return error(String.valueOf(e.getMessage()));
        }
    }

    static String error(String msg) {
        return "{\"code\":1,\"msg\":" + JSONObject.quote(msg) + ",\"data\":\"\"}";
    }
}
