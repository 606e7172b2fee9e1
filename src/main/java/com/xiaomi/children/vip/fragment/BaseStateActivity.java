/*
 * Base activity for the VIP screens that reads "ref" and "api" from the launching intent, then
 * wraps every page in a shared layout that holds a page-state layer around an inner content frame.
 * Calls to setContentView made after onCreate land in that inner frame, so the state layer stays
 * on top of whatever a subclass shows. Connect events from the event bus go through
 * onNetworkStatusChanged, which calls onNetworkReconnected only when the network comes back. Retry
 * clicks on the state layer call onRetry, and setPageState switches the visible state, so both
 * work only after onCreate has run.
 */
package com.xiaomi.children.vip.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fenrerex.tvhome.PageStateFrameLayout;
import com.xiaomi.businesslib.app.AppActivity;
import com.xiaomi.commonlib.monitor.NetworkStatusMonitor;
import com.xiaomi.kidspace.R;
import com.xiaomi.library.utils.DeviceInfo;

public class BaseStateActivity extends AppActivity implements NetworkStatusMonitor.NetworkStatusListener {
    protected Context context;
    protected String api;
    protected String ref = "";

    private PageStateFrameLayout stateLayout2;
    private FrameLayout contentLayout;

    @Override
    protected boolean isTransparentStatusBarEnabled() {
        return true;
    }

    @Override
    protected boolean usesStatusBarStyle() {
        return true;
    }

    @Override
    public void onNetworkStatusChanged(NetworkStatusMonitor.NetworkState cur, NetworkStatusMonitor.NetworkState pre,
            NetworkStatusMonitor.NetworkState preConnect) {
        if (cur == null) {
            return;
        }
        // A reconnect counts only as a change from a known non-connected state: pre DISCONNECTED
        // and cur CONNECTED calls onNetworkReconnected, while CONNECTED to CONNECTED, or a first
        // event with pre null, does nothing.
        if (cur.state == NetworkInfo.State.CONNECTED
                && pre != null && pre.state != NetworkInfo.State.CONNECTED) {
            onNetworkReconnected();
        }
    }

    @Override
    protected void onNetworkReconnected() {
    }

    /**
     * 点击重试时调用，可以在子类中重写刷新当前数据
     */
    @Override
    public void onRetry() {
    }

    @Override
    protected void parseIntent(Intent intent) {
        // "ref" changes only when the extra is present; otherwise it keeps its "" default. The
        // same value is also handed to DeviceInfo.setUserAgent.
        if (intent.getExtras() != null && intent.getExtras().containsKey("ref")) {
            ref = intent.getStringExtra("ref");
            DeviceInfo.setUserAgent(ref);
        }
        // A data URI's "api" query parameter wins over an "api" extra; if neither is set, api
        // stays null and the decoding below is skipped.
        if (intent.getData() != null) {
            api = intent.getData().getQueryParameter("api");
        } else {
            api = intent.getStringExtra("api");
        }
        if (api == null) {
            return;
        }
        api = Uri.decode(api);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Fields are filled before the parent's onCreate runs, and any exception from a malformed
        // intent is printed and swallowed so the activity is still created.
        if (getIntent() != null) {
            try {
                parseIntent(getIntent());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onCreate(savedInstanceState);
        context = this;

        // contentLayout and stateLayout2 come from the wrapper layout; from here on,
        // setContentView calls are redirected into contentLayout.
        View stateVIew = LayoutInflater.from(this).inflate(R.layout.activity_base_app, null);
        contentLayout = stateVIew.findViewById(R.id.fl_content_base);
        stateLayout2 = stateVIew.findViewById(R.id.stateLayout);

        // The parent's version is called directly because contentLayout is already set, so the
        // override would nest the wrapper inside its own inner frame.
        super.setContentView(stateVIew);
        // The observer is bound to this activity's lifecycle, so events reach
        // onNetworkStatusChanged only while the activity is active.
        LiveEventBus.get(NetworkStatusMonitor.NetConnectEvent.class).observe(this,this::onNetConnectEvent2);
        init();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Before onCreate assigns contentLayout, this behaves as a plain activity; afterward each
        // call replaces only the inner frame's children.
        if (contentLayout == null) {
            super.setContentView(layoutResID);
            return;
        }
        contentLayout.removeAllViews();
        LayoutInflater.from(this).inflate(layoutResID, contentLayout, true);
    }

    @Override
    public void setContentView(View view) {
        if (contentLayout == null) {
            super.setContentView(view);
            return;
        }
        contentLayout.removeAllViews();
        contentLayout.addView(view);
    }

    private void init() {
        stateLayout2.setOnRetryClickListener(this::onRetryClick);
    }

    private void onRetryClick(View view) {
        onRetry();
    }

    @Override
    public void setPageState(PageStateFrameLayout.PageState state) {
        // stateLayout2 is null until onCreate, so this must not be called earlier.
        stateLayout2.showState(state);
    }

    private void onNetConnectEvent2(NetworkStatusMonitor.NetConnectEvent event) {
        if (event != null) {
            onNetworkStatusChanged(event.cur, event.pre, event.preConnect);
        }
    }

}
