/*
 * Lazily creates one IWXAPI from the application context and the configured app id, then caches
 * it.
 */
package app.wxapi;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.core.AppContextHolder;
import com.xiaomi.feature.account.data.WeChatConfig;

public class WxApiHolder {

    private static IWXAPI api;

    public static IWXAPI getApi() {
        // Created on the first call and reused afterwards; the application context keeps no
        // activity alive.
        if (api == null) {

            Context appContext = AppContextHolder.getAppContext();
            api = WXAPIFactory.createWXAPI(appContext.getApplicationContext(), WeChatConfig.INSTANCE.getWechatAppId(), true);

        }
        return api;
    }
}
