package com.lanmera.xwebview.alduin;

import java.util.Map;

/**
 * One call from a page: {"module": "...", "method": "...", "param": {"name": "value", ...}}.
 */
public class JsMethodParam {
    private String module;
    private String method;
    private Map<String, String> param;

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public Map<String, String> getParam() {
        return param;
    }

    public void setParam(Map<String, String> param) {
        this.param = param;
    }
}
