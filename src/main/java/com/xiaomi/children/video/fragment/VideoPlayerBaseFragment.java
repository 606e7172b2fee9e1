/*
 * Base fragment for video screens that wraps the loader page's content view in a shared frame with
 * a title bar and a page-state layout, and turns network callbacks into a reconnect hook.
 * onCreateView inflates the frame, hides the title bar, nests the superclass view and any extra
 * view in the content area, and wires retry clicks to onRetry. Subclasses override
 * createExtraView, onNetworkReconnected and onRetry, which do nothing here. setTitleBarVisibility
 * and the showPageState methods use views assigned in onCreateView, so they need it to have run
 * first.
 */
package com.xiaomi.children.video.fragment;

import android.content.Context;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.fenrerex.tvhome.PageStateFrameLayout;
import com.fenrerex.tvhome.app.PageWithLoaderFragment;
import com.xiaomi.businesslib.view.TitleBar;
import com.xiaomi.commonlib.monitor.NetworkStatusMonitor;
import com.xiaomi.kidspace.R;

public class VideoPlayerBaseFragment extends PageWithLoaderFragment implements
        NetworkStatusMonitor.NetworkStatusListener {

    private FrameLayout contentLayout;
    private TitleBar titleBar;
    protected View baseView;
    private PageStateFrameLayout stateLayout;

    @Override // com.xiaomi.commonlib.monitor.NetworkStatusMonitor.NetworkStatusListener
    public void onNetworkStatusChanged(NetworkStatusMonitor.NetworkState curInfo, NetworkStatusMonitor.NetworkState preInfo,
            NetworkStatusMonitor.NetworkState preConInfo) {
        // Calls onNetworkReconnected only on a change into CONNECTED. For example, a previous
        // DISCONNECTED state followed by CONNECTED calls it, but a null previous state or two
        // CONNECTED states in a row do not. preConInfo is not consulted.
        if (curInfo != null && curInfo.state == NetworkInfo.State.CONNECTED) {
            if (preInfo != null && preInfo.state != NetworkInfo.State.CONNECTED) {
                onNetworkReconnected();
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Any exception from argument handling is printed and swallowed, so a bad Bundle does
            // not stop the fragment from being created.
            try {
                handleArguments(arguments);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        View baseView = inflater
                .inflate(R.layout.activity_base_app, container, false);
        contentLayout = (FrameLayout) baseView.findViewById(R.id.fl_content_base);
        titleBar = (TitleBar) baseView.findViewById(R.id.tb_base);
        titleBar.setVisibility(View.GONE);
        stateLayout = (PageStateFrameLayout) baseView.findViewById(R.id.stateLayout);
        stateLayout.setOnRetryClickListener((view) -> onRetryClick(view));
        // The superclass content view is added only when a layout resource id is set. With 0, the
        // content area holds at most the extra view.
        if (getLayoutResourceId() != 0) {
            contentLayout.addView(contentView);
        }
        if (this.createExtraView() != null) {
            contentLayout.addView(this.createExtraView());
        }
        this.baseView = baseView;
        return baseView;
    }

    private void onRetryClick(View view) {
        onRetry();
    }

    private void handleArguments(Bundle args) {

    }

    protected View createExtraView() {
        return null;
    }

    protected void onNetworkReconnected() {

    }

    public void onRetry() {

    }

    public void setTitleBarVisibility(int visibility) {
        titleBar.setVisibility(visibility);
    }

    private int mode = 0;


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }


    public void showPageState(PageStateFrameLayout.PageState state) {
        showPageStateMessage(state, null);
    }

    public void showPageStateMessage(PageStateFrameLayout.PageState state, String msg) {
        stateLayout.showStateWithTitle(state, msg);
    }
}
