/*
 * Lists the signed-in user's favorite videos. requestData2 fetches them from the shared MineModel,
 * drops blacklisted items, diffs the result into the adapter and sets the page state. An observer
 * on the blacklist removes items from the shown list whenever it changes. A tap opens the video
 * detail and reports the click; a long press adds the video to the blacklist. onViewCreated must
 * run before requestData2, because it sets mineModel.
 */
package com.xiaomi.children.mine.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback;
import com.fenrerex.tvhome.PageStateFrameLayout;
import com.xiaomi.businesslib.beans.ViewedVideoBean;
import com.xiaomi.businesslib.beans.ViewedVideoBeans;
import com.xiaomi.businesslib.view.refresh.adapter.multi.MultiItemQuickAdapter;
import com.xiaomi.businesslib.view.viewholder.RichTextViewHolder;
import com.xiaomi.children.app.router.Router;
import com.xiaomi.children.guardian.model.BlackListHelper;
import com.xiaomi.children.guardian.model.BlackListModel;
import com.xiaomi.children.mine.model.MineModel;
import com.xiaomi.commonlib.http.ResultWrapper;
import com.xiaomi.kidspace.R;
import com.xiaomi.library.utils.Logger;

import java.util.ArrayList;
import java.util.Iterator;

import app.report.StatReporter;

/**
 * Description : 收藏的视频
 */
public class VideoFavoritesFragment extends BaseHistoryFragment<ViewedVideoBean, RichTextViewHolder<ViewedVideoBean>> {
    private static final String TAG = "FavoritesFragment";

    /**
     * Taken from the activity's ViewModelProvider, so this instance is shared with other fragments
     * of the same activity.
     */
    private MineModel mineModel;
    private BlackListModel blackListModel;

    public static VideoFavoritesFragment newInstance() {
        return new VideoFavoritesFragment();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected String getTabId() {
        return "mitu_my_collection";
    }

    @Override
    protected void requestData2() {
        // The loading state is shown only when both lists are empty, so a refresh does not hide
        // content already on screen.
        if (adapter.getData().isEmpty() && adapter2.getData().isEmpty()) {
            setPageState(PageStateFrameLayout.PageState.Loading);
        }
        LiveData<ResultWrapper<ViewedVideoBeans>> liveData = mineModel.fetchFavoritesVideo();
        // Results arrive through the fragment's lifecycle, so callbacks stop when the fragment is
        // no longer started.
        liveData.observe(this, this::handleFavoritesResult);
    }

    private void handleFavoritesResult(ResultWrapper<ViewedVideoBeans> result) {
        if (result == null) {
            return;
        }
        if (result.isSuccess() && result.data != null) {
            Logger.debug(TAG, "loadData: success");
            setPageState(PageStateFrameLayout.PageState.Success);

            // Blacklisted items are removed from the response list in place before it is copied
            // for the adapter.
            Iterator<ViewedVideoBean> iterator = result.data.content.iterator();
            while (iterator.hasNext()) {
                ViewedVideoBean videoBean = iterator.next();
                if (blackListModel.containVideo(videoBean.mediaId)) {
                    iterator.remove();
                }
            }

            // Copying gives the diff callback its own list, separate from the response object.
            ArrayList<ViewedVideoBean> newDataList = new ArrayList<>(result.data.content);
            adapter.setNewDiffData(new BaseQuickDiffCallback<ViewedVideoBean>(newDataList) {
                @Override
                protected boolean areItemsTheSame(@NonNull ViewedVideoBean oldItem,
                                                  @NonNull ViewedVideoBean newItem) {
                    // Both checks use equals, so an item found equal to an old one is neither
                    // moved nor rebound.
                    return oldItem.equals(newItem);
                }

                @Override
                protected boolean areContentsTheSame(@NonNull ViewedVideoBean oldItem,
                                                     @NonNull ViewedVideoBean newItem) {
                    return oldItem.equals(newItem);
                }
            });
            // Posted so the visible positions are read after the RecyclerView has laid out the
            // diffed items.
            recyclerView.post(this::updateLoadMoreState);
            updateEmptyState();
        } else if (result.isLoading()) {
            Logger.debug(TAG, "loadData: loading");
            if (adapter.getData().isEmpty() && adapter2.getData().isEmpty()) {
                setPageState(PageStateFrameLayout.PageState.Loading);
            }
        } else {
            Logger.debug(TAG, "loadData: failed");
            // A failed result shows the retry state even when earlier items are still in the
            // adapter.
            setPageState(PageStateFrameLayout.PageState.Retry);
        }
    }

    @Override
    protected void initAdapter(MultiItemQuickAdapter<ViewedVideoBean, RichTextViewHolder<ViewedVideoBean>> adapter) {
        // Only one view type is registered, so every item uses item_ratio_layout and
        // createViewHolder.
        adapter.addCreator(ViewedVideoBean.VIEW_TYPE, this::createViewHolder, R.layout.item_ratio_layout);
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemLongClickListener(this::onItemLongClick);
    }

    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The item comes from the adapter passed in at the clicked position, cast to the bean
        // type.
        ViewedVideoBean videoBean = (ViewedVideoBean) adapter.getData().get(position);
        Router.getInstance().build("/vdetail")
                .checkCopyRight(videoBean.hasCopyRight)
                .withString("mediaId", videoBean.mediaId)
                .navigation();
        StatReporter.reportItemClick(getSourceType(), getPageName(),
                position, getEventSource(),
                "", "", videoBean.mediaId, videoBean.mediaName, "album");
    }

    private boolean onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view1, int position) {

        ViewedVideoBean item = (ViewedVideoBean) adapter.getData().get(position);
        // Returning true consumes the long press, so the normal click handler does not also run.
        BlackListHelper.addBlackList(item.mediaId,item.mediaName,activity,false);

        return true;
    }

    @Override
    protected String getEventSource() {
        return "2982";
    }

    @Override
    protected String getSignInSource() {
        return "2986";
    }

    @Override
    protected String getDetailSource() {
        return "2787";
    }

    private RichTextViewHolder createViewHolder(View view) {
        return new RichTextViewHolder<ViewedVideoBean>(view,106, 32f / 17f) {
            @Override
            public void bindData(ViewedVideoBean item) {
                coverView.setImageUrl(item.xpostUrl);
                coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                titleView.setText(item.mediaName);
                // The tag view is visible only for items that are not free.
                if(item.isFree){
                    tagView.setVisibility(View.GONE);
                }else{
                    tagView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onExposure() {
                // getItemOrNull yields null for a position outside the data, for example after the
                // item was removed, and then no exposure is reported.
                int position = getAdapterPosition();
                ViewedVideoBean item = adapter.getItemOrNull(position);
                if (item == null) return;

                StatReporter.reportItemExpose(getSourceType(), getPageName(),
                        position, getDetailSource(),
                        "", "", item.mediaId, item.mediaName);
            }
        };
    }

    /**
     * Decides whether a load-more footer is needed. If all items fit on screen, e.g. 5 items with
     * positions 0 to 4 visible, the footer is disabled. With 20 items and only 0 to 7 visible, it
     * is enabled and at once marked ended, so no further page is requested.
     */
    private void updateLoadMoreState() {
        int itemCount = adapter.getData().size();
        int firstIndex = getFirstVisiblePosition(recyclerView);
        int lastIndex = getLastVisiblePosition(recyclerView);
        Logger.debug(TAG, "firstIndex: " + firstIndex);
        Logger.debug(TAG, "lastIndex: " + lastIndex);
        // -1 means the list had no visible positions to measure yet, so the footer is left as it
        // is.
        if (firstIndex == -1 || lastIndex == -1) {
            return;
        }
        if (firstIndex == 0 && lastIndex == itemCount - 1) {
            Logger.debug(TAG, "Do not show foot view");
            adapter.setEnableLoadMore(false);
        } else {
            adapter.setEnableLoadMore(true);
            adapter.loadMoreEnd();
        }
    }

    /**
     * Left empty because the data here is loaded through requestData2.
     */
    @Override
    protected void loadData() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both models must be set before observeBlackList, which reads blackListModel.
        mineModel = new ViewModelProvider(activity).get(MineModel.class);
        blackListModel = BlackListModel.getInstance();
        observeBlackList();
        setUseScrollOffset(true);
    }

    private void observeBlackList() {
        // The observer is tied to the view's lifecycle, so it is removed when the view is
        // destroyed while the fragment lives on.
        blackListModel.getVideoLiveData().observe(getViewLifecycleOwner(), this::onBlackListChanged);
    }

    private void onBlackListChanged(ViewedVideoBeans beans) {
        if(beans == null) return;
        // Items are removed straight from the adapter's data list. That needs notifyDataSetChanged
        // afterwards, since no per-item change is signalled.
        Iterator<ViewedVideoBean> iterator = adapter.getData().iterator();
        while (iterator.hasNext()) {
            ViewedVideoBean beanAnimation = iterator.next();
            if (blackListModel.containVideo(beanAnimation.mediaId)) {
                iterator.remove();
            }
        }
        adapter.notifyDataSetChanged();
        // When the last item is removed, the data is refreshed, both adapters are bound to their
        // lists again and the empty-state texts are set.
        if (adapter.getData().size() == 0){
            refreshData();
            adapter.bindToRecyclerView(recyclerView);
            adapter2.bindToRecyclerView(rvRecommend);
            setEmptyTexts(getString(R.string.mine_favorites_need_signin), getString(R.string.mine_favorites_empty));
        }
    }

    @Override
    public String getPageName() {
        // This page name goes into both the click and the exposure reports.
        return "2";
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The empty texts are set again each time the page is shown.
        setEmptyTexts(getString(R.string.mine_favorites_need_signin), getString(R.string.mine_favorites_empty));
    }

}
