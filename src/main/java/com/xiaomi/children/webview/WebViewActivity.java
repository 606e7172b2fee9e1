/*
 * Hosts a web page on top of CommonWebViewActivity. onCreate first fixes the orientation from the
 * URL's "orientation" query parameter. After the base setup it builds a BusinessJsModel from the
 * inherited bridge, loader and jsInvoker and registers it in AlduinRegistry under the key
 * getJsResult("mitu") yields; onDestroy unregisters that same key. initWebView attaches the
 * optional retry layout, the legacy JS interface, an "Alduin" interface that answers through
 * getJsResult, and a download handler. Connection events from LiveEventBus pass through
 * onNetworkStateChanged to the onNetworkConnected hook, and fragment handling is forwarded to
 * SupportActivityDelegate.
 */
package com.xiaomi.children.webview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrerex.tvhome.PageStateFrameLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lanmera.xwebview.WebActivityBridge;
import com.lanmera.xwebview.XgameWebView;
import com.lanmera.xwebview.WeakActivityCallback;
import com.lanmera.xwebview.WebViewLoader;
import com.lanmera.xwebview.WebViewConfig;
import com.lanmera.xwebview.alduin.AlduinJsInterface;
import com.lanmera.xwebview.alduin.AlduinRegistry;
import com.lanmera.xwebview.alduin.JsModuleProvider;
import com.xiaomi.children.webview.bussinessjs.BusinessJsModel;
import com.xiaomi.commonlib.monitor.NetworkStatusMonitor;
import com.xiaomi.h5bridge.miwebview.core.CommonWebViewActivity;
import com.xiaomi.kidspace.R;
import com.xiaomi.library.utils.WindowUtils;

import app.core.StringUtils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import me.yokeyword.fragmentation.ISupportActivity;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportActivityDelegate;
import me.yokeyword.fragmentation.SupportHelper;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class WebViewActivity extends CommonWebViewActivity implements ISupportActivity, NetworkStatusMonitor.NetworkStateListener {

    private BusinessJsModel<WebActivityBridge,WebViewLoader> businessJsModel;
    private View viewStub2;

    /**
     * Created with the activity itself and driven from onCreate, onPostCreate, onDestroy and
     * dispatchTouchEvent; every ISupportActivity method below forwards to it.
     */
    protected final SupportActivityDelegate fragmentDelegate = new SupportActivityDelegate(this);

    private void setFullScreen() {
        WindowUtils.adjustStatusBarPadding(this);
        WindowUtils.setFullScreen(getWindow());
    }

    /**
     * With SCREEN_ORIENTATION_BEHIND the requested value says nothing, so the current
     * configuration decides. Otherwise only a request of PORTRAIT counts, so the SENSOR_LANDSCAPE
     * default reads as not portrait.
     */
    private boolean isPortrait() {
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_BEHIND) {
            Configuration mConfiguration = this.getResources().getConfiguration();
            if (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT == mConfiguration.orientation) {
                return true;
            } else {
                return false;
            }
        } else {
            return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT == getRequestedOrientation();
        }
    }

    /**
     * Used as the retry click listener; the view parameter only fits that signature. It reloads
     * the URL extra and shows the web view again.
     */
    private void loadUrlFromIntent(View v) {
        loadPage(getIntent().getStringExtra("com.lanmera.welvilio.activity.web_url"), false);
        findViewById(R.id.web_view).setVisibility(View.VISIBLE);
    }

    /**
     * Hands the URL to any app handling ACTION_VIEW. If none exists, the exception is printed and
     * the download is dropped.
     */
    private void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        Uri uri = Uri.parse(url);
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void applyOrientation() {
        int orientation = parseOrientation();
        // Requests a change only when the value differs, so an orientation that is already in
        // place is left untouched.
        if (getRequestedOrientation() != orientation) {
            setRequestedOrientation(orientation);
        }
    }

    /**
     * 从 url 中解析屏幕方向<br>
     * 若 url 包含 orientation 参数,则以此值为优先,否则默认为横屏
     *
     * @return ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE | ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
     */
    private int parseOrientation() {
        try {
            final Intent intent = getIntent();
            if (intent == null) return ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
            final String url = intent.getStringExtra("com.lanmera.welvilio.activity.web_url");
            if (TextUtils.isEmpty(url)) return ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
            final String value = Uri.parse(url).getQueryParameter("orientation");
            if (TextUtils.isEmpty(value)) return ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
            // For example, "orientation=1" equals SCREEN_ORIENTATION_PORTRAIT and is returned.
            // "orientation=0" matches neither allowed value and falls through to landscape, and a
            // non-numeric value throws NumberFormatException, which the catch below also turns
            // into landscape.
            int rst = Integer.parseInt(value);
            if (rst == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE || rst == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                return rst;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    }

    /**
     * Shows view_stub in portrait. In landscape it hides it and switches the window to full
     * screen; the null checks cover a layout without that id.
     */
    private void updateViewStubVisibility() {
        if (isPortrait()) {
            if (viewStub2 != null) {
                viewStub2.setVisibility(View.VISIBLE);
            }
        } else {
            if (viewStub2 != null) {
                viewStub2.setVisibility(View.GONE);
            }
            setFullScreen();
        }
    }

    @Override
    protected void initWebView() {

        // Subclasses' own layouts (GuardianActivity's) may hold a StatefulFrameLayout under this id.
        View state = findViewById(R.id.sf_state);
        // Any other view type, or no view at all, leaves pageStateLayout null, and then no retry
        // listener is attached.
        pageStateLayout = state instanceof PageStateFrameLayout ? (PageStateFrameLayout) state : null;
        if (pageStateLayout != null) pageStateLayout.setOnRetryClickListener(this::loadUrlFromIntent);


        webView = createWebView();
        // createWebView here looks up R.id.web_view, so the content layout must contain an
        // XgameWebView under that id.
        if (webView == null) {
            throw new IllegalStateException("WebView is null");
        }
        WeakActivityCallback callback = new WeakActivityCallback<>(this);
        webView.init(allowsFileAccess(), callback);
        String jsLegacyValue = WebViewConfig.legacyValue;
        jsBridge = createJsBridge();
        // The legacy bridge is exposed only when WebViewConfig.legacyValue is non-empty and
        // createJsBridge returned an object; that value becomes the JavaScript name.
        if (!StringUtils.isEmpty(jsLegacyValue) && jsBridge != null) {
            webView.addJavascriptInterface(jsBridge, jsLegacyValue);
        }
        // Alduin
        webView.addJavascriptInterface(new AlduinJsInterface(new JsModuleProvider() {
            @Override
            public String provide(String module) {
                // Routes through getJsResult, so module "mitu" receives this class's override.
                return getJsResult(module);
            }
        }), "Alduin");
        webView.setDownloadListener(this::onDownloadStart);
    }

    @Override
    public void onNetworkStateChanged(NetworkStatusMonitor.NetworkState cur, NetworkStatusMonitor.NetworkState pre, NetworkStatusMonitor.NetworkState preConnected) {
        if (cur == null) return;
        // Fires only on a transition. For example, preConnected DISCONNECTED with cur CONNECTED
        // calls onNetworkConnected; a null preConnected calls nothing.
        if (cur.state == NetworkInfo.State.CONNECTED && (preConnected != null && preConnected.state != NetworkInfo.State.CONNECTED))
            onNetworkConnected();

    }

    @Override
    protected String getJsResult(String module) {
        if ("mitu".equals(module)) {
            // For example, a sign of S gives "mitu$S". businessJsModel must exist first, and
            // onCreate creates it.
            return module + "$" + businessJsModel.getModuleSign();
        }
        return super.getJsResult(module);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so isPortrait at the end of onCreate sees the requested
        // value.
        applyOrientation();
        super.onCreate(savedInstanceState);
        fragmentDelegate.n(savedInstanceState);
        // Reads the inherited bridge, loader and jsInvoker only after super.onCreate has run.
        businessJsModel = new BusinessJsModel<WebActivityBridge, WebViewLoader>(bridge,loader,this);
        businessJsModel.setJsInvoker(jsInvoker);
        // The same getJsResult("mitu") key is computed again in onDestroy to unregister.
        AlduinRegistry.register(getJsResult("mitu"), businessJsModel);
        // Observing with this activity as owner ties the subscription to its lifecycle.
        LiveEventBus.get(NetworkStatusMonitor.NetConnectEvent.class).observe(this, this::onNetConnectEvent);
        //get the view_stub view
        viewStub2 = findViewById(R.id.view_stub);
        // Must come after viewStub2 is looked up, or the stub is never shown.
        updateViewStubVisibility();
    }

    /**
     * An empty hook for subclasses, reached only through the transition check in
     * onNetworkStateChanged.
     */
    protected void onNetworkConnected() {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void onDestroy() {
        fragmentDelegate.p();
        super.onDestroy();
        // The key is recomputed after super.onDestroy and must equal the one registered in
        // onCreate.
        AlduinRegistry.unregister(getJsResult("mitu"));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the context with ViewPump routes this activity's view inflation through
        // ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        fragmentDelegate.q(savedInstanceState);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // In landscape, padding is recomputed whenever focus returns.
        if (hasFocus && !isPortrait()) {
            WindowUtils.adjustStatusBarPadding(this);
        }
    }

    @Override
    protected XgameWebView createWebView() {
        return findViewById(R.id.web_view);
    }

    private void onNetConnectEvent(NetworkStatusMonitor.NetConnectEvent event) {
        // Maps the bus event's fields onto the listener method, so both sources share one check.
        onNetworkStateChanged(event.cur, event.pre, event.preConnect);
    }


    @Override
    public void onBridgeBack() {
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // If the delegate consumes the event, the activity's normal dispatch is skipped.
        return fragmentDelegate.dispatchTouchEvent(ev) || super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public FragmentAnimator e() {
        return fragmentDelegate.o();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void k() {
        fragmentDelegate.m();
    }

    @Override
    public FragmentAnimator z() {
        return fragmentDelegate.f();
    }

    public void loadRootFragment(int containerId, @NonNull ISupportFragment toFragment) {
        fragmentDelegate.loadRootFragment(containerId, toFragment);
    }


    public void showHideFragment(me.yokeyword.fragmentation.c_2 showFragment, me.yokeyword.fragmentation.c_2 hideFragment) {
        fragmentDelegate.showHideFragment(showFragment, hideFragment);
    }


    @Override
    public SupportActivityDelegate getSupportDelegate() {
        return fragmentDelegate;
    }


    public void showFragments(int parentFragmentId, int showPosition, ISupportFragment... toFragments) {
        fragmentDelegate.loadMultipleRootFragment(parentFragmentId, showPosition, toFragments);
    }


    /**
     * Searches the support fragment manager for an instance of the given class.
     */
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return SupportHelper.findFragment(getSupportFragmentManager(), fragmentClass);
    }
}
