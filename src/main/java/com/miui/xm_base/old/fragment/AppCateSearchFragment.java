/*
 * Shows app search results inside AppAndCategoryActivity. ActionBarMVPFragment drives it through
 * search, hideList and the activity's show and hide calls. search stores the key on the adapter,
 * asks AppSearchPresenter for matches and shows the list only for a non-empty key. The presenter
 * answers through showEntries, which fills the adapter and toggles the empty view. Touching the
 * background view broadcasts exit-search through SearchModeNotifier, which ends the action mode in
 * the page currently shown.
 */
package com.miui.xm_base.old.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miui.xm_base.R;
import com.miui.xm_base.old.OnLoadMoreListener;
import com.miui.xm_base.old.adapter.AppRestrictionAdapter;
import com.miui.xm_base.old.oldBase.BaseEntity;
import com.miui.xm_base.old.oldBase.BaseMVPFragment;
import com.miui.xm_base.old.oldVIew.BitmapLoadManage;

import java.util.List;

public class AppCateSearchFragment extends BaseMVPFragment<AppSearchPresenter, AppRestrictionAdapter> implements UsageListView {
    private String keyword = "";

    private View emptyView;
    private View bgView;
    private boolean firstResume = true;

    public void hideList() {
        recyclerView.setVisibility(View.GONE);
    }

    public void showList() {
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Margins come from common_list_edge and are set again in onConfigurationChanged, because that
     * dimension is read from the current configuration's resources.
     */
    private void updateMargins() {
        // 更新 recyclerview 边距
        int dimensionPixelOffset = getContext().getResources().getDimensionPixelOffset(R.dimen.common_list_edge);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
        params.setMarginStart(dimensionPixelOffset);
        params.setMarginEnd(dimensionPixelOffset);
        recyclerView.setLayoutParams(params);
    }

    @Override
    protected void initData() {
        reloadData();
    }

    /**
     * Asks the presenter for the full app list; initData calls this on first load.
     */
    public void reloadData() {
        presenter.loadApps(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_cate_search_fragment;
    }

    @Override
    protected void initView(View view) {
        emptyView = view.findViewById(R.id.empty_search);
        emptyView.setVisibility(View.GONE);
        bgView = view.findViewById(R.id.app_cate_search_fragment_bg_view);
        // Returning true consumes every touch so it doesn't reach the views behind. Only ACTION_UP
        // sends the notice, so one tap gives one exit.
        bgView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    SearchModeNotifier.getInstance().notifyExitSearchMode();
                }

                return true;
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getAppActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new OnLoadMoreListener() {
            @Override
            protected void onScrollingChanged(boolean scrolling) {
                // Bitmap loading pauses while the list scrolls. When scrolling stops it resumes,
                // and the whole adapter is refreshed so rows can show images that were skipped.
                if (scrolling) {
                    BitmapLoadManage.getInstance(activity.getApplicationContext()).pauseLoading();
                } else {
                    BitmapLoadManage.getInstance(activity.getApplicationContext()).resumeLoading();
                    adapter.notifyDataSetChanged();
                }
            }
        });
        updateMargins();
    }


    public void search(String keyword) {
        this.keyword = keyword;
        adapter.setSearchKey(keyword);
        presenter.searchApps(activity, keyword);
        // The watcher has already trimmed the key, so whitespace-only input arrives as "" and
        // hides the list. The "" sent from onDestroyActionMode hides it too.
        if ("".equals(keyword)) {
            hideList();
        } else {
            showList();
        }
    }


    @Override
    protected AppRestrictionAdapter createAdapter() {
        // Search results always use adapter page type 0.
        return new AppRestrictionAdapter(activity, null, 0);
    }

    @Override
    protected AppSearchPresenter createPresenter() {
        return new AppSearchPresenter();
    }


    @Override
    public void showEntries(List<BaseEntity> entries) {
        // The list is handed to the adapter even when it is null. The empty view shows for a null
        // or empty list and is skipped if initView hasn't run yet.
        adapter.setData(entries);
        if (emptyView != null) {
            if (entries == null || entries.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateMargins();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
