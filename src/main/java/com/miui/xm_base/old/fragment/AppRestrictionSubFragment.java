/*
 * One page of app or category usage in AppAndCategoryActivity. onCreate reads the page type, user,
 * device, date type and key date from arguments. loadData uses them to ask AppRestrictionPresenter
 * for category data on page type 1 and app data otherwise. The presenter replies through
 * showEntries, which hides the loading view, fills the adapter, fires loadCallback, installs a
 * fresh scroll listener and reveals the header that the base class left invisible.
 */
package com.miui.xm_base.old.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miui.lib_common.KaLogger;
import com.miui.xm_base.R;
import com.miui.xm_base.old.adapter.AppRestrictionAdapter;
import com.miui.xm_base.old.oldBase.BaseEntity;
import com.miui.xm_base.old.oldVIew.BitmapLoadManage;
import com.miui.xm_base.utils.TriggerUtils;

import java.util.List;

public class AppRestrictionSubFragment extends ActionBarMVPFragment<AppRestrictionPresenter, AppRestrictionAdapter> implements UsageListView {
    private TriggerUtils.CompleteCallback loadCallback;
    private RecyclerView.OnScrollListener scrollListener;
    private String deviceId;
    private String uid;
    /**
     * Both date fields stay 0 when the arguments lack them, and they pass straight through to the
     * presenter.
     */
    private int dateType;
    private int keyDate;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_app_restrictionrd_sub;
    }

    @Override
    protected void initView(View view) {

    }

    private void updatePadding() {
        int dimensionPixelOffset = getContext().getResources().getDimensionPixelOffset(R.dimen.common_list_edge);
        // Applies list padding rather than margins, keeping the top and bottom at 0.
        recyclerView.setPaddingRelative(dimensionPixelOffset, 0, dimensionPixelOffset, 0);
    }

    @Override
    // 加载数据
    protected void initData() {
        loadData();
    }

    public void loadData() {
        // Page type 1 loads category data; any other value loads app data.
        if (this.pageType == 1) {
            presenter.loadTodayCategoryData(uid, deviceId, dateType, keyDate);
        } else {
            presenter.loadTodayAppData(uid, deviceId, dateType, keyDate);
        }
    }

    /**
     * Read from "page_type" in onCreate. getPageType returns it so the base class's update can
     * tell whether this page is the one shown.
     */
    private int pageType = 0;

    @Override
    public int getPageType() {
        return pageType;
    }

    @Override
    protected AppRestrictionAdapter createAdapter() {
        return new AppRestrictionAdapter(activity, null, this.pageType);
    }

    @Override
    protected AppRestrictionPresenter createPresenter() {
        return new AppRestrictionPresenter();
    }

    @Override
    public void showEntries(List<BaseEntity> entitys) {
        KaLogger.info(tag, "loadDataListComplete ");
        hideLoading();
        if (entitys != null) {
            KaLogger.info(tag, "loadDataListComplete " + entitys.size());
        }
        adapter.setData(entitys);
        if (loadCallback != null) {
            loadCallback.onComplete();
        }

        // Each showEntries call replaces the previous listener, so reloading doesn't stack
        // listeners.
        if (scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 滚动停止
                    //加载图片
                    BitmapLoadManage.getInstance(activity.getApplicationContext()).resumeLoading();
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int startIndex = linearLayoutManager.findFirstVisibleItemPosition();
                    int endIndex = linearLayoutManager.findLastVisibleItemPosition();
                    // The rebind counts both ends of the visible range, so visible rows 3 to 7
                    // give 5 items starting at 3. Payload 1 marks the rebind as partial.
                    adapter.notifyItemRangeChanged(startIndex, endIndex - startIndex + 1, 1);
                } else {
                    BitmapLoadManage.getInstance(activity.getApplicationContext()).pauseLoading();
                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
        headerView.setVisibility(View.VISIBLE);

    }



    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Posted to the list's message queue, so the padding is read and applied after the
        // configuration change has been handled.
        recyclerView.post(() -> updatePadding());
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Missing int arguments default to 0, and a missing uid or deviceId is left null.
            pageType = arguments.getInt("page_type", 0);
            uid = arguments.getString("uid");
            deviceId = arguments.getString("deviceId");
            dateType = arguments.getInt("date_type", 0);
            keyDate = arguments.getInt("key_date", 0);

        }
    }
}
