/*
 * Serves as a base activity that wraps each subclass page in a shared shell: a title bar, a
 * page-state layout with a retry action, and a content container. The overridden setContentView
 * methods add subclass views into that container instead of replacing the shell, so they work only
 * after onCreate has built it. Fragment loading, back presses, touch dispatch and animator queries
 * are forwarded to a SupportActivityDelegate from the Fragmentation library. onCreate reads the
 * "ref" and "api" values from the launching intent before anything else. It also subscribes to
 * NetConnectEvent on LiveEventBus, so a change to a connected network calls the
 * onNetworkReconnected hook.
 */
package com.xiaomi.businesslib.app;

import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fenrerex.tvhome.PageStateFrameLayout;
import com.xiaomi.businesslib.R;
import com.xiaomi.businesslib.view.TitleBar;
import com.xiaomi.commonlib.http.Resource;
import com.xiaomi.commonlib.monitor.NetworkStatusMonitor;
import com.xiaomi.library.utils.DeviceInfo;
import com.xiaomi.library.utils.WindowUtils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import me.yokeyword.fragmentation.ISupportActivity;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportActivityDelegate;
import me.yokeyword.fragmentation.SupportHelper;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import miuix.appcompat.app.AppCompatActivity;

public class AppActivity extends AppCompatActivity implements ISupportActivity, NetworkStatusMonitor.OnNetworkChangeListener {

    /**
     * One delegate is created with the activity, and every lifecycle and navigation call below
     * goes through it.
     */
    final SupportActivityDelegate fragmentDelegate = new SupportActivityDelegate(this);

    private PageStateFrameLayout stateLayout;
    private FrameLayout contentContainer;
    private TitleBar titleBar;
    protected Context activityContext;

    protected String apiUrl;
    protected String refSource = "";

    @Override
    public void onNetworkChanged(NetworkStatusMonitor.NetworkState curInfo, NetworkStatusMonitor.NetworkState preInfo, NetworkStatusMonitor.NetworkState preConInfo) {
        // This fires only on a change of state: the current state must be CONNECTED and a known
        // previous state must not be. For example, going from DISCONNECTED to CONNECTED calls the
        // hook, while CONNECTED to CONNECTED or a null previous state does not.
        if (curInfo != null && curInfo.state == NetworkInfo.State.CONNECTED && preInfo != null && preInfo.state != NetworkInfo.State.CONNECTED) {
            onNetworkReconnected();
        }
    }

    /**
     * Because this is an inner class, each observer is bound to the activity that created it and
     * drives that activity's state layout.
     */
    public abstract class LoadDataObserver<T> implements Observer<Resource<T>> {

        AppActivity activity = AppActivity.this;

        @Override
        public void onChanged(@Nullable Resource<T> resource) {
            // Error is checked before loading. On success the data only goes to onDataLoaded, and
            // the page state stays as it was.
            if(resource.isError()){
                // 出错了
                activity.stateLayout.showState(PageStateFrameLayout.PageState.Retry);
            }else if(resource.isLoading()){
                // 加载中
                activity.stateLayout.showState(PageStateFrameLayout.PageState.Loading);
            }else{
                // 加载成功
                onDataLoaded(resource.data);
            }

        }

        // 子类实现这个接口
        protected abstract void onDataLoaded(T data);
    }

    protected void parseIntent(Intent intent) {
        // The referrer reaches the user agent only when the extras carry a "ref" key; otherwise
        // refSource keeps its empty default.
        if (intent.getExtras() != null && intent.getExtras().containsKey("ref")) {

            refSource = intent.getStringExtra("ref");

            DeviceInfo.setUserAgent(refSource);
        }

        // A data URI takes precedence. Its "api" query parameter is used and the "api" extra is
        // ignored, even when the parameter is absent.
        if (intent.getData() != null) {
            apiUrl = intent.getData().getQueryParameter("api");
        } else {
            apiUrl = intent.getStringExtra("api");
        }

        if (apiUrl == null) {
            return;
        }

        apiUrl = Uri.decode(apiUrl);
    }

    public void setTitleBarListener(TitleBar.OnTitleBarListener onTitleBarListener) {
        // A call made before onCreate has built the shell is dropped, because titleBar is still
        // null.
        if (titleBar != null) {
            titleBar.setOnTitleBarListener(onTitleBarListener);
        }


    }

    public void setTitle(String title) {
        // The bar must be shown here because init hides it during onCreate.
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setTitle(title);
    }

    @Override
    public void finish() {
        if (!TextUtils.isEmpty(refSource) && refSource.equals("kids_zone")) {
            // clear the kids_zone referrer on finish
            refSource = "";
            DeviceInfo.setUserAgent(refSource);
        }

        super.finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (getIntent() != null) {
            // Intent parsing runs before super.onCreate, and any exception is only printed. A
            // malformed intent still lets the activity start, with apiUrl and refSource set only
            // as far as parsing got.
            try {
                parseIntent(getIntent());
            } catch (Exception ex) {
                ex.printStackTrace();
            }


        }

        super.onCreate(savedInstanceState);
        activityContext = this;

        fragmentDelegate.n(savedInstanceState);

        // The shell is inflated without a parent and installed through super.setContentView,
        // because this class's own setContentView overloads add to contentContainer instead.
        View content = LayoutInflater.from(this).inflate(R.layout.activity_base_app, null);
        contentContainer = content.findViewById(R.id.fl_content_base);
        titleBar = content.findViewById(R.id.tb_base);

        stateLayout = content.findViewById(R.id.stateLayout);
        stateLayout.setOnRetryClickListener((view)->{
            onRetryClicked(view);
        });

        super.setContentView(content);

        // 监听网络连接事件
        LiveEventBus.get(NetworkStatusMonitor.NetConnectEvent.class).observe(this, event->{
            onNetConnectEvent(event);
        });

        // init hides the title bar, so a page shows it only through setTitle or
        // setTitleBarVisibility.
        init();

        // Both hooks return true by default, and a subclass overrides them to opt out.
        if (usesStatusBarStyle()) {
            WindowUtils.adjustStatusBarPadding(this);
        }

        if (isTransparentStatusBarEnabled()) {
            WindowUtils.setFullScreen(getWindow());
        }
    }

    @Override
    protected void onDestroy() {
        fragmentDelegate.p();
        super.onDestroy();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        fragmentDelegate.q(savedInstanceState);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // The translucent status bar is applied again on every focus change, not just once.
        if (usesStatusBarStyle()) {
            WindowUtils.setTranslucentStatusBar(getWindow());
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // These overloads add views rather than replace them, so calling setContentView twice
        // stacks both views in the container.
        contentContainer.addView(LayoutInflater.from(this).inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        contentContainer.addView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        contentContainer.addView(view, params);
    }

    private void onRetryClicked(View view) {
        onRetry();
    }

    public void onRetry() {
        // do nothing
    }

    private void onNetConnectEvent(NetworkStatusMonitor.NetConnectEvent event) {
        if (event != null) {
            onNetworkChanged(event.cur, event.pre, event.preConnect);
        }
    }

    private void init() {
        titleBar.setVisibility(View.GONE);
    }

    public  <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return SupportHelper.a(getSupportFragmentManager(), fragmentClass);
    }

    protected boolean isTransparentStatusBarEnabled() {
        return true;
    }

    protected boolean usesStatusBarStyle() {
        return true;
    }

    public void showFragmentsAt(int containerId, int showPosition, ISupportFragment... toFragments) {
        fragmentDelegate.i(containerId, showPosition, toFragments);
    }

    public void loadRootFragment(int containerId, @NonNull ISupportFragment toFragment) {
        fragmentDelegate.j(containerId, toFragment);
    }

    public void loadFragment(int containerId, ISupportFragment toFragment, boolean addToBackStack, boolean allowAnimation) {
        fragmentDelegate.k(containerId, toFragment, addToBackStack, allowAnimation);
    }

    /**
     * Hook method, called when the network is connected again.
     */
    protected void onNetworkReconnected() {

    }

    /**
     * ViewPump wraps the base context so that its interceptors apply to views inflated by this
     * activity.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The delegate sees each touch first. When it returns true the event counts as consumed
        // and super never dispatches it.
        if (!fragmentDelegate.d(ev)) {
            return super.dispatchTouchEvent(ev);
        }
        return true;
    }

    @Override
    public FragmentAnimator e() {
        return fragmentDelegate.o();
    }

    public void setTitleBarVisibility(int Visibility) {
        titleBar.setVisibility(Visibility);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        fragmentDelegate.t(showFragment, hideFragment);
    }

    public void setPageState(PageStateFrameLayout.PageState state) {
        stateLayout.showState(state);
    }

    @Override
    public void k() {
        fragmentDelegate.m();
    }

    @Override
    public SupportActivityDelegate l() {
        return fragmentDelegate;
    }

    @Override
    public void onBackPressed() {
        // Back presses go only to the delegate; super.onBackPressed is not called here.
        fragmentDelegate.l();
    }

    @Override
    public FragmentAnimator z() {
        return fragmentDelegate.f();
    }
}
