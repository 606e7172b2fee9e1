/*
 * Shows the videos returned for one goal, read from the goals_id and goals_name arguments, in
 * pages of 30. The first page replaces the list and drives the loading, empty and failed states.
 * Later pages are requested by the adapter's load-more callback and appended. The page counter is
 * shared by the load-more callback, loadData and the result handlers: it is raised before a
 * request and lowered again when a later page fails or comes back empty. A tap opens the video
 * detail route, and a long press passes the item to the blacklist helper.
 */
package com.xiaomi.children.search.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xiaomi.businesslib.beans.BlockBean;
import com.xiaomi.businesslib.beans.ItemBean;
import com.xiaomi.businesslib.view.StatefulFrameLayout;
import com.xiaomi.businesslib.view.TitleBar;
import com.xiaomi.businesslib.view.refresh.adapter.multi.BindDataViewHolder;
import com.xiaomi.businesslib.view.refresh.adapter.multi.ViewTypes;
import com.xiaomi.children.app.router.Router;
import com.xiaomi.children.guardian.model.BlackListHelper;
import com.xiaomi.children.search.viewholder.FilterVideoViewHolder;
import com.xiaomi.commonlib.http.Resource;
import com.xiaomi.kidspace.R;

import java.util.List;

import app.core.CollectionUtils;

/**
 * 筛选出来的视频片段
 */
public class FilterVideosFragment extends BaseFilterFragment {

    private String goalsId, goalsName;
    /**
     * Page number of the request in flight or last loaded. It starts at 1, which selects the
     * full-screen states in loadData.
     */
    private int page = 1;

    @BindView(R.id.tb_search_result_title)
    TitleBar mTitleBar;

    private void showResults(BlockBean data) {
        // Only the items of the first block are shown. A missing response, no blocks, or an empty
        // first block all count as empty.
        if (data == null || CollectionUtils.isEmpty(data.blocks) || CollectionUtils.isEmpty(data.blocks.get(0).items)) {
            mStateLayout.showState(StatefulFrameLayout.State.EMPTY);
        } else {
            mStateLayout.showState(StatefulFrameLayout.State.SUCCESS);
            adapter.setNewData(data.blocks.get(0).items);
        }
    }


    private void appendResults(BlockBean blockBean) {
        mStateLayout.showState(StatefulFrameLayout.State.SUCCESS);

        if (blockBean == null || CollectionUtils.isEmpty(blockBean.blocks) || CollectionUtils.isEmpty(blockBean.blocks.get(0).items)) {
            // Undoes the increment from onLoadMoreRequested. loadMoreEnd stops further load-more
            // calls.
            page--;
            adapter.loadMoreEnd();
        } else {
            List<ItemBean> items = blockBean.blocks.get(0).items;
            adapter.addData(items);
            adapter.loadMoreComplete();
        }
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        super.handleArguments(arguments);
        // Both values may be absent from the bundle, in which case they stay null.
        goalsId = arguments.getString("goals_id");
        goalsName = arguments.getString("goals_name");
    }

    @Override
    protected void initViewModel() {
        super.initViewModel();
        // The title is set here because it runs after the views are bound and before the first
        // load.
        mTitleBar.setTitle(goalsName);
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Moves to the next page before loading. For example, the first load-more asks for
                // page 2, and if that fails, page goes back to 1, so a retry asks for page 2
                // again.
                page++;
                loadData();
            }
        }, mVideos);
    }

    @Override
    protected void onItemLongClick2(int position) {
        List<ItemBean> data = adapter.getData();
        if (CollectionUtils.isNotEmpty(data)) {
            ItemBean itemInfo = data.get(position);
            if (null != itemInfo) {
                BlackListHelper.addBlackList(itemInfo.getRealId(), itemInfo.title, activity, false);
            }
        }
    }

    @Override
    protected void onItemClick2(int position) {
        List<ItemBean> data = adapter.getData();
        if (CollectionUtils.isNotEmpty(data)) {
            ItemBean itemInfo = data.get(position);
            if (itemInfo != null) {
                Router.getInstance().build("/vdetail")
                        .withString("mediaId", itemInfo.getRealId())
                        .navigation();
            }
        }
    }

    @Override
    protected void loadData() {
        super.loadData();

        // Each call observes a new LiveData with this fragment as owner, so every page request
        // gets its own observer. The second argument is the page size of 30.
        viewModel.getFilterVideos(goalsId, page, 30).observe(this, new Observer<Resource<BlockBean>>() {
            @Override
            public void onChanged(@Nullable Resource<BlockBean> resource) {
                if (resource.isLoading()) {
                    // The loading and failed screens are used only for the first page. Later pages
                    // report through the adapter's load-more footer instead.
                    if (page == 1) {
                        mStateLayout.showState(StatefulFrameLayout.State.LOADING);
                    }
                } else if (resource.isError()) {
                    if (page == 1) {
                        mStateLayout.showState(StatefulFrameLayout.State.FAILED);
                    } else {
                        page--;
                        adapter.loadMoreFail();
                    }
                } else {
                    if (page == 1) {
                        showResults(resource.data);
                    } else {
                        appendResults(resource.data);
                    }
                }
            }
        });
    }

    private BindDataViewHolder createViewHolder(View itemView) {
        return new FilterVideoViewHolder(itemView, 126, 1.88f, 12f) {
            @Override
            public void bindData2(ItemBean item) {
                super.bindData2(item);
                // Uses the landscape poster URL when both images and the landscape poster are
                // present, otherwise an empty string.
                posterView.setImageUrl(item.images != null && item.images.landscape_poster != null ?
                        item.images.landscape_poster.url : "");
            }

        };
    }

    @Override
    protected void initAdapter() {
        // Every item uses the default view type, built by createViewHolder on the ratio layout.
        adapter.addCreator(ViewTypes.DEFAULT_VIEW_TYPE, this::createViewHolder, R.layout.item_ratio_layout);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_goal_filter_result;
    }
}
