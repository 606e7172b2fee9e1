/*
 * Base activity that shows a web page under a header bar and a status-bar spacer view, and leaves
 * the web view itself to subclasses through the abstract hooks. onCreate reads the target url and
 * title from the launching Intent, then builds the spacer style, the content, the header and the
 * web view in that order, and then loads the url. Calls from page script arrive through the public
 * final methods, which change the spacer style, the header title and visibility, back-button
 * interception and the reload-on-resume flags. onResume applies the last stored style again and
 * reloads when asked. Titles are ranked per url in pageTypes, so a weaker title source cannot
 * overwrite a stronger one.
 */
package com.lanmera.xwebview;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.widget.RelativeLayout;

import com.lanmera.baseapp.base.BaseActivity;

import logging.Logger;

import app.core.DeviceInfo;
import app.core.DisplayUtils;
import app.core.StringUtils;
import app.core.ThreadUtils;

import statusbar.StatusBarHelper;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractWebViewActivity extends BaseActivity {

    /**
     * isDomainUrl checks these with contains, not as endings, so a title such as "a.company"
     * matches ".com" and is rejected as a title.
     */
    public static final String[] DOMAIN_SUFFIXES = new String[]{".com", ".net", ".org", ".cn"};

    protected XWebHeaderView headerView;

    protected String url, title;
    protected int statusBarHeight;
    protected View viewStub;
    /**
     * Holds the last style passed to applyStyle, which every onResume applies again. It stays null
     * when the layout has no view_stub, and that makes the re-apply a no-op.
     */
    protected HeaderConfig barStyle;
    /**
     * Maps a page url to the highest title level accepted for it (1, 2 or 3); see updateTitle.
     */
    protected Map<String, Integer> pageTypes;
    protected WebViewLoader loader;
    protected JsBridge jsBridge;
    protected WebActivityBridge bridge;

    protected boolean visible = true;
    /**
     * When this is set, onResume reloads url, and clearCache decides whether the web view client
     * history is reset.
     */
    protected boolean reloadOnResume;
    protected boolean clearCache = true;

    /**
     * customBackSet records that page script has chosen a value. From then on customBackHandled
     * overrides useCustomBackHandling().
     */
    protected boolean customBackHandled;
    protected boolean customBackSet;

    protected boolean useCustomBackHandling() {
        return false;
    }

    // Forwarded to XgameWebView#init as its deferCallbacks flag.
    protected boolean allowsFileAccess() {
        return false;
    }

    protected abstract boolean canGoBackInWebView();

    protected abstract void initWebView();

    protected abstract void loadPage(String url, boolean reset);

    protected abstract String getCurrentUrl();

    // ========================================================================
    // Initialization
    // ========================================================================

    protected String defaultUrl() {
        return "";
    }

    protected HeaderConfig createBarStyle() {
        return null;
    }

    protected int getContentLayoutId() {
        return -1;
    }

    protected int headerGravity() {
        return Gravity.CENTER_VERTICAL | Gravity.LEFT;
    }

    protected View getRootView() {
        return findViewById(R.id.root_view);
    }

    protected void onContentInflated(View root) {
    }

    /**
     * Collapses the spacer to zero height, except on notched devices, where it keeps its height so
     * content stays below the cutout.
     */
    private void hideViewStub() {
        if (DeviceInfo.hasNotch()) return;
        ViewGroup.LayoutParams params = viewStub.getLayoutParams();
        params.height = 0;
        viewStub.requestLayout();
    }

    /**
     * Returns early when a subclass supplies no layout (-1). Existing children of rl_content are
     * removed first so that a repeated call does not stack two copies; views added later, such as
     * a web view, are not affected.
     */
    private void inflateContent() {
        int layoutRes = getContentLayoutId();
        if (layoutRes == -1) return;

        RelativeLayout container = (RelativeLayout) findViewById(R.id.rl_content);
        if (container != null) {
            if (container.getChildCount() > 0) {
                container.removeAllViews();
            }
            LayoutInflater.from(this).inflate(layoutRes, container, true);
            onContentInflated(container);
        }
    }

    /**
     * Without a view_stub in the layout, barStyle stays null. A null from createBarStyle falls
     * back to a default HeaderConfig, so onResume has a style to apply.
     */
    private void initViewStub() {
        viewStub = findViewById(R.id.view_stub);
        if (viewStub == null) return;

        HeaderConfig style = createBarStyle();
        if (style == null) {
            barStyle = new HeaderConfig();
        } else {
            barStyle = style;
        }
    }

    /**
     * A mode of -1 means paint the solid colour from getColor(); any other mode is used as a
     * drawable resource id.
     */
    private void applyBarStyle(HeaderConfig style) {
        int vsMode = style.mode;
        if (vsMode == -1) {
            viewStub.setBackgroundColor(style.getColor());
        } else {
            viewStub.setBackgroundResource(vsMode);
        }
    }

    /**
     * Skipped on notched devices, the same as hideViewStub.
     */
    private void setSystemUiVisibility(int flags) {
        if (DeviceInfo.hasNotch()) return;
        viewStub.setSystemUiVisibility(flags);
    }

    /**
     * Gives the spacer the status bar height measured in onCreate, which undoes hideViewStub.
     */
    private void restoreViewStubHeight() {
        ViewGroup.LayoutParams params = viewStub.getLayoutParams();
        params.height = statusBarHeight;
        viewStub.requestLayout();
    }

    private boolean isDomainUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            for (String s : DOMAIN_SUFFIXES) {
                if (url.contains(s)) return true;
            }
        }
        return false;
    }

    // ========================================================================
    // Data
    // ========================================================================

    protected final void readIntent() {
        // An empty or missing url extra falls back to defaultUrl(), which is "" unless a subclass
        // overrides it. The subclass loadPage then reports that empty url as a load error.
        Intent intent = getIntent();
        url = intent.getStringExtra("com.lanmera.welvilio.activity.web_url");
        title = intent.getStringExtra("title");
        if (TextUtils.isEmpty(url)) {
            url = defaultUrl();
        }
    }

    // ========================================================================
    // SetContentView
    // ========================================================================

    @Override
    public void setContentView(int layoutResId) {
        // Once rl_content exists, later layouts are inflated into it instead of replacing the
        // whole window content. Before that point the call goes to the normal implementation.
        RelativeLayout contentView = findViewById(R.id.rl_content);
        if (contentView == null) {
            super.setContentView(layoutResId);
            return;
        }
        LayoutInflater.from(this).inflate(layoutResId, contentView, true);
    }

    // ========================================================================
    // Header
    // ========================================================================

    protected void initHeader() {
        // Any failure, for example a layout without title_view, is logged and leaves the header
        // unset instead of crashing. A title longer than 16 characters is cut to its first 16 plus
        // "...", so a 20-character title shows 19 characters. updateTitle calls this again
        // whenever it accepts a new title.
        try {
            headerView = findViewById(R.id.title_view);
            headerView.setOnBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
            headerView.setTitleGravity(headerGravity());

            if (!StringUtils.isEmpty(title)) {
                if (title.length() > 16) {
                    headerView.setTitle(title.substring(0, 16) + "...");
                } else {
                    headerView.setTitle(title);
                }
            } else {
                headerView.setTitle("");
            }
        } catch (Exception e) {
            Logger.log(e.getMessage());
        }
    }

    // ========================================================================
    // Lifecycle Delegate
    // ========================================================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent status flag must be set before super.onCreate. The layout is then set
        // through the parent implementation directly, because rl_content does not exist yet.
        // statusBarHeight and pageTypes are filled before initViews and the first load, since
        // restoreViewStubHeight and updateTitle read them.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);
        super.setContentView(getLayoutId());
        statusBarHeight = DisplayUtils.getStatusBarHeight(this);
        pageTypes = new HashMap<>(4);

        readIntent();
        // initViews needs url and title from readIntent, and loading needs the web view that
        // initViews creates, so these three calls must keep this order.
        initViews();
        loadInitialUrl(url);
    }

    protected void loadInitialUrl(String url) {
        loadPage(url, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the loader and detaches the bridge from this activity, so bridge calls that
        // arrive after destruction find no activity.
        if (loader != null) {
            loader.release();
        }
        if (bridge != null) {
            bridge.clearActivity();
        }
    }

    @Override
    protected void onResume() {
        // Applies the stored style again before the parent resume, so the spacer and status bar
        // are right whenever the activity returns to the front. Reloads, with clearCache as the
        // reset flag, when page script asked for it through setReloadOnResume or setReloadFlags.
        applyStyle(barStyle);
        super.onResume();
        if (reloadOnResume) {
            loadPage(this.url, clearCache);
        }
    }

    /**
     * The order matters: the spacer style is created first, content is inflated into rl_content
     * before the web view is added to it, and the header reads the title that readIntent stored.
     */
    protected final void initViews() {
        initViewStub();
        inflateContent();
        initHeader();
        initWebView();
    }

    // ========================================================================
    // Base Delegate
    // ========================================================================

    void notifyMiPayResult(int code) {
        // Sends the result code to page script as an "onMiPayResult" event, with the code as a
        // string. Does nothing until the JS bridge exists.
        if (jsBridge != null) {
            jsBridge.dispatchJsEvent("onMiPayResult", code + "", null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 8 is handled. A result code of -1 becomes 0; any other result code
        // gives the "code" extra, or 1 when there is no data or no such extra. For example,
        // resultCode 0 with data holding code 5 reports 5.
        if (requestCode == 8) {
            int c = resultCode == -1 ? 0 : (data == null ? 1 : data.getIntExtra("code", 1));
            notifyMiPayResult(c);
        }
    }

    protected void handleBack() {
        // canGoBackInWebView both tests for and performs the in-page back step. Only when there is
        // no in-page history does the activity itself go back.
        if (!canGoBackInWebView()) {
            superBackPressed();
        }
    }

    protected void superBackPressed() {
        // Reaches the parent onBackPressed directly and skips any subclass override, so it cannot
        // loop back into handleBack.
        super.onBackPressed();
    }

    @Override
    public AssetManager getAssets() {
        return getResources().getAssets();
    }

    // ========================================================================
    // Method for JsBridge
    // ========================================================================

    protected boolean shouldInterceptBack() {
        // An explicit value from setCustomBackHandled wins; otherwise the subclass default
        // decides.
        if (customBackSet) {
            return customBackHandled;
        }
        return useCustomBackHandling();
    }

    public final void setCustomBackHandled(boolean handled) {
        this.customBackHandled = handled;
        this.customBackSet = true;
    }

    public final void setFitsSystemWindows(boolean fit) {
        View rootView = getRootView();
        if (rootView != null) {
            rootView.setFitsSystemWindows(fit);
        }
    }

    public final void applyStyle(HeaderConfig style) {
        // A null style is ignored and the previous style is kept. Style 1 and the default branch
        // (0, 4 and any other value) paint the spacer and restore its height, while 2 and 3
        // collapse it. Style 2 and the default branch also set light status-bar mode from
        // style.visible.
        if (style == null) return;
        this.barStyle = style;

        switch (style.style) {
            case 1:
                applyBarStyle(style);
                setSystemUiVisibility(4100);
                restoreViewStubHeight();
                break;
            case 2:
                setSystemUiVisibility(1024);
                hideViewStub();
                StatusBarHelper.setLightStatusBar(this, style.visible);
                break;
            case 3:
                setSystemUiVisibility(4100);
                hideViewStub();
                break;
            case 0:
            case 4:
            default:
                applyBarStyle(style);
                setSystemUiVisibility(1024);
                StatusBarHelper.setLightStatusBar(this, style.visible);
                restoreViewStubHeight();
                break;
        }
    }

    public void updateTitle(String title, int level) {
        // Titles that look like a domain are dropped. Other titles are accepted by level: 1 only
        // if the current url has no level yet or level 1, 2 if it has at most level 2, and 3
        // always. So after a level-3 title for a page, a later level-1 title for the same url is
        // ignored. An accepted title stores its level and rebuilds the header.
        if (isDomainUrl(title)) return;
        String url = getCurrentUrl();
        Integer prevLevel = pageTypes.get(url);

        switch (level) {
            case 1:
                if (prevLevel == null || prevLevel == 1) {
                    this.title = title;
                    pageTypes.put(url, level);
                    initHeader();
                }
                break;
            case 2:
                if (prevLevel == null || prevLevel <= 2) {
                    this.title = title;
                    pageTypes.put(url, level);
                    initHeader();
                }
                break;
            case 3:
                this.title = title;
                pageTypes.put(url, level);
                initHeader();
                break;
        }
    }

    public void setReloadOnResume(boolean refresh) {
        // Resetting history on reload is the default here.
        setReloadFlags(refresh, true);
    }

    public void setReloadFlags(boolean refresh, boolean clearCache) {
        this.reloadOnResume = refresh;
        this.clearCache = clearCache;
    }

    public void setHeaderVisible(int visible) {
        // A value of 1 hides the header; any other value shows it.
        if (visible == 1) {
            headerView.setVisibility(View.GONE);
        } else {
            headerView.setVisibility(View.VISIBLE);
        }
    }

    public void onBridgeBack() {
        // Posted to the main thread, so onBackPressed and its view work run there whatever thread
        // the bridge call comes from.
        ThreadUtils.postToMain(this::performBackPressed);
    }

    private void performBackPressed() {
        onBackPressed();
    }

    // ========================================================================
    // WebView Callbacks
    // ========================================================================

    public void onProgress(int progress) {
    }

    protected void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
    }

    protected void onCustomViewHide() {
    }

    protected void onTitleChanged(String title) {
    }

    protected void onPageLoad(String url) {
    }

    /**
     * Returning false lets the web view load the url itself; a subclass returns true to take the
     * url over.
     */
    protected boolean shouldOverrideUrl(String url) {
        return false;
    }

    protected void onNetworkError() {
    }

    protected void onLoadError(int errCode) {
    }
}
