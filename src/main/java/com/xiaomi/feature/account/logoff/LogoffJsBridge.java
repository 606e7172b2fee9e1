/*
 * JavaScript bridge that lets a passport web page report account removal and end the flow. The
 * page calls notifyPassportStatus with one of two success statuses, which sets the static
 * accountRemoved flag and fires the optional callback. A later endPassportProcess call then either
 * logs out and restarts or just closes the host activity. Because the flags are static, a success
 * seen by one bridge instance carries over to every later instance in the process.
 */
package com.xiaomi.feature.account.logoff;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.xiaomi.feature.account.AccountUtils;
import com.xiaomi.library.utils.CacheCleaner;

import app.core.ThreadUtils;

class LogoffJsBridge {
    private static boolean accountRemoved;
    private static boolean statusNotified;
    /**
     * Set by the owner after construction; while it is null no notification is sent.
     */
    public StatusCallback callback;
    private Context context;
    private WebView webView;

    public interface StatusCallback {
        void onStatusChanged();
    }

    public LogoffJsBridge(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    public void finishHost() {
        Context context = this.context;
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public void logoutAndRestart() {
        LiveEventBus.get(LogOffEvent.class).post(new LogOffEvent());
        Context context = this.context;
        if (context != null && context instanceof Activity) {
            ((Activity) context).finishAffinity();
        }
        AccountUtils.INSTANCE.signOutSso();
        CacheCleaner.clearCache(this.context);
        CacheCleaner.clearData(this.context);
        // The kill runs on the main thread 200 ms later, after the calls above have returned.
        ThreadUtils.postToMainDelayed(() -> {
            killAppProcess();
        }, 200L);
    }

    private static void killAppProcess() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @JavascriptInterface
    public void endPassportProcess() {
        if (accountRemoved) {
            logoutAndRestart();
        } else {
            finishHost();
        }
    }

    @JavascriptInterface
    public void notifyPassportStatus(String status) {
        if ("unregisterSuccess".equals(status) || "delAccountSuccess".equals(status)) {
            accountRemoved = true;
            StatusCallback statusCallback = this.callback;
            if (statusCallback != null) {
                statusCallback.onStatusChanged();
            }
            statusNotified = true;
        }
    }
}
