/*
 * Common JavaScript module that adds sharing, page routing and a few fixed replies on top of
 * BasicJsModule. It supplies no app params, because initAppParams returns null, so the inherited
 * parameter getters give empty or error replies. Its release frees the URL loader. The activity's
 * back handling reaches the page through the inherited delegateBackPress.
 */
package com.xiaomi.h5bridge.miwebview.jsinterface;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.lanmera.xwebview.BridgeCallback;
import com.lanmera.xwebview.WebActivityBridge;
import com.lanmera.xwebview.WebViewLoader;
import com.xiaomi.feature.account.thirdparty.share.ShareContent;

import java.util.Map;

import app.util.ActivityUtils;
import app.router.Router2;
import share.ShareManager;

public class CommonJsModule<T extends BridgeCallback, L extends WebViewLoader> extends BasicJsModule<T, L> {

    public static final String ALDUIN_MODULE_COMMON = "common";
    private static final String KEY_SIGN = "sign";

    public CommonJsModule() {
        super();
    }

    public CommonJsModule(T jsCallback, L loader) {
        super(jsCallback, loader);
    }

    @Override
    protected Map<String, String> initAppParams() {
        return null;
    }

    /**
     * 登录
     *
     * @param jsPkgInfo
     */
    public void gotoLogin(String jsPkgInfo) {
    }

    /**
     * 是否登录
     *
     * @return
     */
    public boolean isLogin() {
        return false;
    }

    public void upgradeApp() {

    }

    public void share(final int siteId, final int shareId, String desc, String title, String dataUrl) {
        shareInner(siteId, shareId, desc, title, dataUrl, null);
    }

    public void share(final int siteId, final int shareId, String desc, String title, String dataUrl, String imageUrl) {
        shareInner(siteId, shareId, desc, title, dataUrl, imageUrl);
    }

    private void shareInner(
            final int siteId, final int shareId, String desc, String title, String dataUrl, String imageUrl
    ) {
        // Only site id 1 shares; any other site id returns without doing anything. Both share
        // overloads end here; the image URL is trimmed, and a null image URL stays null.
        if (siteId == 1) {
            ShareContent shareContent = new ShareContent();
            shareContent.setDesc(desc);
            shareContent.setTitle(title);
            shareContent.setURL(dataUrl);
            String realImageUrl = imageUrl != null ? imageUrl.trim() : null;
            shareContent.setBitmapUrl(realImageUrl);
            ShareManager.getInstance().share(shareId, shareContent);
        }
    }

    /**
     * signature help method
     *
     * @param signParams
     */
    public String signParams(String signParams) {
        // The reply's data is always {"signature":"null"}, whatever is passed in.
        return generateReturnToH5Json("signature", "null");
    }

    public String track(String trackId, String trackProperties) {
        return RETURN_H5_OK_STR;
    }

    public String startPage(String url) {
        // Navigation happens only while the bridge's activity is alive; the OK reply is returned
        // either way.
        if (ActivityUtils.isActivityAlive(getActivity())) {
            Router2.navigate(url);
        }
        return RETURN_H5_OK_STR;
    }

    @Nullable
    private Activity getActivity() {
        // Null unless the callback is a WebActivityBridge, in which case that bridge's activity is
        // returned.
        if (mJsCallback == null || !(mJsCallback instanceof WebActivityBridge)) {
            return null;
        }
        return ((WebActivityBridge) mJsCallback).getActivity();
    }

    @Override
    public void release() {
        // The loader is released only if present and not already released, so a second call does
        // not release it again.
        if (mUrlLoader != null && !mUrlLoader.isReleased()) {
            mUrlLoader.release();
        }
    }

    /**
     * 自定义事件埋点
     */
    public void trackDiy(String eventCode, String extra) {

    }

    /**
     * 页面浏览埋点
     */
    public void trackPV(String pageName, String pageTitle, String pageValue) {

    }

    /**
     * 交互埋点
     */
    public void trackAction(String wc, String ec, String em, String sm,
                            String st, String mod, String pos, String aid, String aData, String extra) {

    }

    public void toView(String viewId) {

    }

    public void reloadChildCard() {

    }

    public void closeMircastDialog() {

    }

    public void recordMircastShowConfig(boolean show) {

    }

    public void forwardMircastSetting() {

    }
}
