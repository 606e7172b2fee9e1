/*
 * JavaScript-callable base module whose one call, notifyH5Ready, marks the shared callback invoker
 * ready and then flushes its pending calls.
 */
package com.xiaomi.h5bridge.miwebview.jsinterface;

import com.lanmera.xwebview.WebViewLoader;

public class BaseJsModule<L extends WebViewLoader> extends XgameAlduinModule<L> {

    public static final String ALDUIN_MODULE_BASE = "base";
    private static final String TAG = "BaseJsModule";

    /**
     * Js端通知web容器准备就绪
     */
    public String notifyH5Ready() {
        if (mJsInvoker == null) {
            return "js invoker is null";
        }
        mJsInvoker.setReady();
        mJsInvoker.flushPending();
        return returnH5Ok("notifyH5Ready");
    }

}
