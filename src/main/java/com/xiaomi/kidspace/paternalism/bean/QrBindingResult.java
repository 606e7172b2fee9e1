/*
 * Holds the response to a QR binding query: an existence state, a limit state and the list of
 * bound accounts. The field names match the JSON keys in the sample above, so no @SerializedName
 * annotations are needed to map them.
 */
package com.xiaomi.kidspace.paternalism.bean;

import java.util.List;

/**
 * 二维码绑定返回报文
 */
public class QrBindingResult {

    /**
     * binding_exist_state : 0
     * binding_limit_state : 1
     * bindings : [{"binding_tid":"xxx","wx_avatar":"xxx","wx_nickname":"xxx"}]
     */

    private String binding_exist_state;
    /**
     * A primitive int, so it reads 0 when the key is missing, the same as the sample's other state
     * value.
     */
    private int binding_limit_state;
    /**
     * Stays null when the key is absent, so callers must check it before iterating.
     */
    private List<BindingsBean> bindings;

    public String getBinding_exist_state() {
        return binding_exist_state;
    }

    public int getBinding_limit_state() {
        return binding_limit_state;
    }

    public List<BindingsBean> getBindings() {
        return bindings;
    }

    public void setBinding_exist_state(String binding_exist_state) {
        this.binding_exist_state = binding_exist_state;
    }

    public void setBinding_limit_state(int binding_limit_state) {
        this.binding_limit_state = binding_limit_state;
    }

    public void setBindings(List<BindingsBean> bindings) {
        this.bindings = bindings;
    }

}
