/*
 * Shows a paged list of store apps backed by DownloadStatusManager's shared app list and its
 * generation counter. The generation is passed as the page argument to getTopApps and is bumped
 * after each successful page. When it is 1, loading shows a full-screen spinner; otherwise the
 * adapter footer shows loading or failure. Reaching the bottom while idle, or tapping a failed
 * footer, loads the next page. A download-progress listener and a package-removed receiver update
 * matching rows in place. setupViews registers both, and onDestroy removes them.
 */
package com.xiaomi.origin.talvorix.parentcenter.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miui.talvorix.R;
import com.xiaomi.origin.talvorix.base.BaseFragment;
import com.xiaomi.origin.talvorix.parentcenter.manager.DownloadStatusManager;
import com.xiaomi.origin.talvorix.parentcenter.manager.WhiteListManager;
import com.xiaomi.origin.talvorix.parentcenter.model.AppFromStore;
import com.xiaomi.origin.talvorix.parentcenter.model.AppInfo;
import com.xiaomi.origin.talvorix.parentcenter.view.adapter.AppMarketAdapter;
import com.xiaomi.origin.talvorix.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import api.StoreApiClient;

import app.common.KspLog;

import miuix.appcompat.app.ActionBar;
import miuix.appcompat.widget.c_2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppMarketFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private AppMarketAdapter adapter;
    private View netOffView;
    private Button retryButton;
    private ImageView moreButton;
    private View progressContainer;

    private void showMoreMenu(View anchor) {
        // 创建 PopupMenu，第二个参数是锚点视图
        final c_2 popupMenu = new c_2(activity, moreButton);
        popupMenu.d(R.menu.app_market_settings);

        // 设置菜单项点击监听器
        popupMenu.e(item -> {
            onMenuItemSelected(item);

            // 返回 true 表示事件已被处理
            return true;

        });
        popupMenu.f();

    }

    /**
     * This only hides the offline view when a connection is present. It does not reload anything.
     */
    private void onRetryClick(View view) {
        if (NetworkUtils.isNetworkConnected(context)) {
            netOffView.setVisibility(View.GONE);
        }
    }

    /**
     * A tap reloads only after a failure. Taps during LOADING or HIDDEN are ignored.
     */
    private void onFooterClick(View view) {
        if (adapter.getLoadState() == AppMarketFragment.LOADING_FAILED) {
            loadTopApps();
        }
    }

    private BroadcastReceiver receiver;

    /**
     * These values are stored in the adapter via setLoadState and read back by the footer binding
     * and the scroll check.
     */
    public static final int HIDDEN = 0;
    public static final int LOADING = 1;
    public static final int LOADING_FAILED = 2;

    @Override
    protected void setupViews() {
        // The refresh runs before the adapter is attached, so the first layout already reflects
        // the current download states.
        DownloadStatusManager.getInstance().refreshAllAppInfos();

        moreButton = this.findView(R.id.more_app_market);
        moreButton.setOnClickListener(this::showMoreMenu);
        recyclerView = this.findView(android.R.id.list);
        netOffView = this.findView(R.id.netoff_view_app_market_activity);
        retryButton = this.findView(R.id.action_retry);
        progressContainer = this.findView(R.id.progress_container);
        retryButton.setOnClickListener(this::onRetryClick);

        adapter = new AppMarketAdapter();
        adapter.setFooterClickListener(this::onFooterClick);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        // With no item animator, the frequent notifyItemChanged calls from progress updates redraw
        // rows without change animations.
        recyclerView.setItemAnimator(null);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // With 20 apps the count is 21, so the list must rest with position 20, the
                // footer, fully visible. A LOADING footer or a visible first-page spinner blocks a
                // duplicate request. A LOADING_FAILED state does not.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findLastCompletelyVisibleItemPosition() + 1 == adapter.getItemCount()
                        && adapter.getLoadState() != LOADING && progressContainer.getVisibility() != View.VISIBLE) {
                    // scroll to bottom
                    loadTopApps();
                }
            }
        });


        // Only generation 1 triggers the initial load. At any other generation the list already in
        // DownloadStatusManager is shown as it is.
        if (DownloadStatusManager.getInstance().getGeneration() == 1) {
            loadTopApps();
        }
        registerReceiver();
    }

    private void updateDownloadProgress(String packageName, int progress, int downloadStatus) {
        // Every matching entry is updated, not just the first. Writing into the shared AppInfo is
        // what the adapter reads on rebind.
        for (int i = 0; i < DownloadStatusManager.getInstance().getAppInfos().size(); i++) {
            AppInfo appInfo = DownloadStatusManager.getInstance().getAppInfos().get(i);
            if (packageName.equals(appInfo.packageName)) {
                appInfo.progress = progress;
                appInfo.downloadStatus = downloadStatus;
                adapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * At generation 1 the empty list gets the full-screen spinner. Later pages use the footer,
     * which is the state the scroll check tests.
     */
    private void loadTopApps() {
        if (DownloadStatusManager.getInstance().getGeneration() == 1) {
            progressContainer.setVisibility(View.VISIBLE);
        } else {
            adapter.setLoadState(LOADING);
        }
        StoreApiClient.getService().getTopApps(DownloadStatusManager.getInstance().getGeneration(), 20).enqueue(new Callback<List<AppFromStore>>() {

            @Override
            public void onResponse(@NonNull Call<List<AppFromStore>> call, @NonNull Response<List<AppFromStore>> response) {
                // A non-successful response or null body leaves the generation unchanged, so the
                // next attempt requests the same page. It still clears the footer to HIDDEN
                // instead of LOADING_FAILED.
                if (response.isSuccessful() && response.body() != null) {
                    List<AppInfo> infos = new ArrayList<>();
                    for (AppFromStore appFromStore : response.body()) {
                        KspLog.debug("AppMarketFragment", appFromStore.getCnbrief() + "  " + appFromStore.getCnDisplayName()
                                + " " + appFromStore.getCnRatingScore() + " " + appFromStore.packageName + " " + appFromStore.icon);
                        AppInfo appInfo = new AppInfo();
                        appInfo.size = appFromStore.apkSize;
                        appInfo.appId = appFromStore.appId;
                        appInfo.displayName = appFromStore.getCnDisplayName();
                        appInfo.rating = appFromStore.getCnRatingScore();
                        appInfo.packageName = appFromStore.packageName;
                        appInfo.introWord = appFromStore.getCnbrief();
                        appInfo.icon = appFromStore.icon;
                        infos.add(appInfo);
                    }
                    adapter.setAppList(infos);
                    // The generation is bumped only after the page has been added, so the next
                    // request asks for the following page.
                    DownloadStatusManager.getInstance().bumpGeneration();
                }
                progressContainer.setVisibility(View.GONE);
                adapter.setLoadState(HIDDEN);
            }

            @Override
            public void onFailure(@NonNull Call<List<AppFromStore>> call, @NonNull Throwable t) {
                KspLog.errorWithThrowable("AppMarketFragment", "getTopApps failed", t);
                progressContainer.setVisibility(View.GONE);
                adapter.setLoadState(LOADING_FAILED);
            }
        });
    }

    // popup 菜单的选择处理
    private void onMenuItemSelected(MenuItem item) {
        // Two menu ids open external screens through intents. Any other id is only logged.
        int id = item.getItemId();
        if (id == R.id.uninstall_app) {
            Intent intent = new Intent();
            intent.setData(Uri.parse("mimarket://manage?back=true"));
            startActivity(intent);
        } else if (id == R.id.permission_control) {
            Intent intent = new Intent();
            intent.setAction("miui.intent.action.LICENSE_MANAGER");
            intent.setPackage("com.miui.securitycenter");
            startActivity(intent);
        } else {
            KspLog.error("AppMarketFragment", "onPopMenuSelected fail");
        }
    }

    private void registerReceiver() {
        // The listener is replaced on every call, while the broadcast receiver below is created
        // and registered only while the field is null.
        DownloadStatusManager.getInstance().setListener((packageName, progress, downloadStatus) -> updateDownloadProgress(packageName, progress, downloadStatus));

        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    Uri uri = intent.getData();
                    // For package broadcasts the scheme-specific part of the data URI is the
                    // package name. Every row for that package has its download state reset and is
                    // redrawn.
                    String pkgName = uri.getSchemeSpecificPart();
                    for (int i = 0; i < DownloadStatusManager.getInstance().getAppInfos().size(); i++) {
                        AppInfo appInfo = DownloadStatusManager.getInstance().getAppInfos().get(i);
                        if (pkgName.equals(appInfo.packageName)) {
                            DownloadStatusManager.getInstance().resetDownloadState(appInfo);
                            adapter.notifyItemChanged(i);
                        }
                    }
                }
            };
            IntentFilter packageFilter = new IntentFilter();
            packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            packageFilter.addDataScheme("package");
            context.registerReceiver(receiver, packageFilter);
        }
    }

    private void unregisterReceiver() {
        DownloadStatusManager.getInstance().clearListener();
        // The field is cleared after unregistering, so a later registerReceiver call builds and
        // registers a new receiver.
        context.unregisterReceiver(receiver);
        receiver = null;
    }

    @Override
    protected int setupActionBar(ActionBar actionBar) {
        return 0;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.app_market_fragment_layout;
    }


    @Override
    public void onDestroy() {
        unregisterReceiver();
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
        // This shows the offline view but never hides it. Only a retry tap made while connected
        // hides it.
        if (!NetworkUtils.isNetworkConnected(context)) {
            netOffView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStop() {
        // Each stop passes every package name currently in the shared list, including earlier
        // pages, to WhiteListManager.addWhiteList.
        WhiteListManager.addWhiteList(DownloadStatusManager.getInstance().getAppInfos().stream().map(info -> info.packageName).collect(Collectors.toList()));
        super.onStop();
    }
}
