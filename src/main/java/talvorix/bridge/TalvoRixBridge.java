/*
 * Exposes child-space operations to a WebView page as @JavascriptInterface methods. Child-mode
 * calls are forwarded to the CmProvider given through setIcmProvider, and account calls to
 * accountProvider. When the target is null, void calls do nothing and value calls return a
 * fallback: false, null, or Build.DEVICE for the device name. Network checks use NetworkUtils with
 * the application context captured at construction. Several methods return fixed constants without
 * consulting any provider. WebView invokes these methods on its own background thread, so provider
 * implementations receive the calls off the main thread.
 */
package talvorix.bridge;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.xiaomi.origin.talvorix.utils.NetworkUtils;

import app.common.KspLog;
import app.common.ToastUtils;

import miui.os.Build;

/**
 * 儿童空间JS接口实现类
 */
public class TalvoRixBridge implements CmProvider, AccountBridge {
    private static final String TAG = TalvoRixBridge.class.getSimpleName();

    /**
     * Returned by getXiaomiId when no account provider is set; the value is null, so page scripts
     * must handle a missing id.
     */
    private static final String defaultXiaomiId = null;

    private Context context;
    private JavaScriptExecutor jsExecutor = null;

    private AccountBridge accountProvider = null; // 用于处理账户相关的JS接口实现
    private CmProvider icmProvider = null; // 用于处理儿童模式相关的JS接口实现
    private Callback emptyCallback = new AccountBridge.Callback() {
    };

    public TalvoRixBridge(Context context, JavaScriptExecutor jsExecutor) {
        // Keeps the application context rather than the caller's, so a bridge held by a WebView
        // does not keep an Activity reachable.
        this.context = context.getApplicationContext();
        this.jsExecutor = jsExecutor;
    }

    @JavascriptInterface
    public int getClientVersion() {
        // 客户端版本号，当前为1
        KspLog.info(TAG, "rib getClientVersion called");
        return 1;
    }

    @Override
    @JavascriptInterface
    public boolean loginXiaomiAccount() {
        KspLog.info(TAG, "rib loginXiaomiAccount called");
        // Without an account provider the page gets false, the same answer as a failed login.
        if (accountProvider != null) {
            return accountProvider.loginXiaomiAccount();
        }

        return false;
    }

    /**
     * All three connectivity checks query NetworkUtils with the application context stored in the
     * constructor; they need no provider.
     */
    @JavascriptInterface
    public boolean isNetConnected() {
        KspLog.info(TAG, "rib isNetConnected called");
        return NetworkUtils.isNetworkConnected(context);
    }

    @JavascriptInterface
    public boolean isMobileConnected() {
        KspLog.info(TAG, "rib isMobileConnected called");
        return NetworkUtils.isMobileConnected(context);
    }

    @JavascriptInterface
    public boolean isWifiConnected() {
        KspLog.info(TAG, "rib isWifiConnected called");
        return NetworkUtils.isWifiConnected(context);
    }

    @Override
    @JavascriptInterface
    public String getXiaomiId() {
        KspLog.info(TAG, "rib getXiaomiId called");
        if (accountProvider != null) {
            return accountProvider.getXiaomiId();
        }
        return defaultXiaomiId;
    }

    @Override
    @JavascriptInterface
    public boolean refreshAuth() {
        KspLog.info(TAG, "rib refreshAuth called");
        if (accountProvider != null) {
            return accountProvider.refreshAuth();
        }
        return false;
    }

    @Override
    @JavascriptInterface
    public void showLoadingAnim() {
        if (icmProvider != null) {
            icmProvider.showLoadingAnim();
        }
    }

    @Override
    @JavascriptInterface
    public void hideLoadingAnim() {
        if (icmProvider != null) {
            icmProvider.hideLoadingAnim();
        }
    }


    @Override
    @JavascriptInterface
    public void playSound(int soundId) {
        if (icmProvider != null) {
            icmProvider.playSound(soundId);
        }
    }

    @Override
    @JavascriptInterface
    public void goPlay(String id, String vid, String sharpKey,
                       String title, String poster) {
        if (icmProvider != null) {
            icmProvider.goPlay(id, vid, sharpKey, title, poster);
        }
    }

    @Override
    @JavascriptInterface
    public void goPlay(String id, String vid, String sharpKey,
                       String title, String poster, int from, int flag) {
        if (icmProvider != null) {
            icmProvider.goPlay(id, vid, sharpKey, title, poster, from, flag);
        }
    }

    @Override
    @JavascriptInterface
    public void goPlayMusic(String id) {
        if (icmProvider != null) {
            icmProvider.goPlayMusic(id);
        }
    }

    @Override
    @JavascriptInterface
    public void speak(String text) {
        if (icmProvider != null) {
            icmProvider.speak(text);
        }
    }

    @Override
    @JavascriptInterface
    public void onetrack(String action, String content, String jsonParams) {
        if (icmProvider != null) {
            icmProvider.onetrack(action, content, jsonParams);
        }
    }

    @Override
    @JavascriptInterface
    public String getDeviceName() {
        // Unlike the other getters, which fall back to null, this one answers from miui.os.Build
        // when no provider is attached.
        if (icmProvider != null) {
            return icmProvider.getDeviceName();
        }

        return Build.DEVICE;
    }

    @JavascriptInterface
    @Deprecated
    public String getEncytptSigned(String content) {
        KspLog.info(TAG, "rib getEncytptSigned called");
        return "deprecated";
    }

    /**
     * Returns -1 on every call without reading any system setting.
     */
    @JavascriptInterface
    public int getFontScaleMode() {
        KspLog.info(TAG, "rib getFontScaleMode called");
        return -1;
    }

    /**
     * Fixed answers: this and isInternationalBuild return false whatever build is running, and
     * isChildMode returns true.
     */
    @JavascriptInterface
    public boolean isAlphaBuild() {
        KspLog.info(TAG, "rib isAlphaBuild called");
        return false;
    }

    @JavascriptInterface
    public boolean isInternationalBuild() {
        KspLog.info(TAG, "rib isInternationalBuild called");
        return false;
    }

    @JavascriptInterface
    public void showToast(String text) {
        KspLog.info(TAG, "rib showToast called");
        ToastUtils.getInstance().showText(text);
    }

    @JavascriptInterface
    public void logHTML(String text) {
        // Writes page text to the info log under this bridge's tag, so page output appears
        // alongside native log lines.
        KspLog.info(TAG, "rib LogUtilsHTML: :" + text);
    }

    @JavascriptInterface
    public boolean isChildMode() {
        KspLog.info(TAG, "rib isChildMode called");
        return true;
    }

    @Override
    @JavascriptInterface
    public void exitChildMode() {
        if (icmProvider != null) {
            icmProvider.exitChildMode();
        }
    }

    @Override
    @JavascriptInterface
    public void goParentCenter() {
        if (icmProvider != null) {
            icmProvider.goParentCenter();
        }
    }

    @Override
    @JavascriptInterface
    public void openApp(String pkgName) {
        if (icmProvider != null) {
            icmProvider.openApp(pkgName);
        }
    }

    @Override
    @JavascriptInterface
    public void goMitu(String action) {
        if (icmProvider != null) {
            icmProvider.goMitu(action);
        }
    }

    @Override
    @JavascriptInterface
    public String getAllHistory() {
        // Without a provider the page receives null, as do getAllFavourites and getInstalledApps,
        // so scripts must treat null as no data.
        if (icmProvider != null) {
            return icmProvider.getAllHistory();
        }

        return null;
    }

    @Override
    @JavascriptInterface
    public void cleanHistoryByType(int type) {
        if (icmProvider != null) {
            icmProvider.cleanHistoryByType(type);
        }
    }

    @Override
    @JavascriptInterface
    public void deleteHistoryById(String id) {
        // The id is logged at debug level before delegation, even when no provider will receive
        // it.
        KspLog.debug(TAG, "deleteHistoryById" + id);
        if (icmProvider != null) {
            icmProvider.deleteHistoryById(id);
        }
    }

    @Override
    @JavascriptInterface
    public void deleteAllHistory() {
        if (icmProvider != null) {
            icmProvider.deleteAllHistory();
        }
    }

    @Override
    @JavascriptInterface
    public void deleteAllFavourites() {
        if (icmProvider != null) {
            icmProvider.deleteAllFavourites();
        }
    }

    @Override
    @JavascriptInterface
    public String getAllFavourites() {
        if (icmProvider != null) {
            return icmProvider.getAllFavourites();
        }
        return null;
    }

    @Override
    @JavascriptInterface
    public void deleteFavouriteById(String id) {
        KspLog.debug(TAG, "deleteFavouriteById" + id);
        if (icmProvider != null) {
            icmProvider.deleteFavouriteById(id);
        }
    }

    @Override
    @JavascriptInterface
    public String getInstalledApps() {
        if (icmProvider != null) {
            return icmProvider.getInstalledApps();
        }
        return null;
    }

    @Override
    @JavascriptInterface
    public void deleteViewDataById(String infoJson) {
        if (icmProvider != null) {
            icmProvider.deleteViewDataById(infoJson);
        }
    }

    @Override
    @JavascriptInterface
    public void installPackage(String pkgName) {
        if (icmProvider != null) {
            icmProvider.installPackage(pkgName);
        }
    }

    @Override
    @JavascriptInterface
    public void clickBackKey() {
        if (icmProvider != null) {
            icmProvider.clickBackKey();
        }
    }

    @Override
    @JavascriptInterface
    public boolean isFirstEnterTalvoRix() {
        // Logs whether a provider is attached, because without one this returns false and the page
        // cannot tell that apart from a genuine not-first-entry answer.
        KspLog.debug(TAG, "isFirstEnterTalvoRix  mCMProvider != null " + (icmProvider != null));

        if (icmProvider != null) {
            return icmProvider.isFirstEnterTalvoRix();
        }
        return false;
    }

    /**
     * Attaches the child-mode target, or detaches it when given null; each CmProvider method here
     * reads the field on every call, so the change applies from the next JavaScript call.
     */
    public void setIcmProvider(CmProvider icmProvider) {
        this.icmProvider = icmProvider;
    }
}
