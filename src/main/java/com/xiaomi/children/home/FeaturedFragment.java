/*
 * Builds the featured home tab as a feed list that can carry a watch-history card near the top. On
 * sign-in, onSignedIn asks MineModel for histories, and onViewedVideosLoaded turns a successful,
 * full result into a TowViewedVideoBeans card that is shown and kept in viewedVideoBeans. Later
 * ViewedVideoBean events from LiveEventBus extend that kept card. updateViewedVideos replaces a
 * card found by findViewedVideosIndex, or else inserts one at 0, or at 1 when a GuideBean leads
 * the list. Signing out clears the kept card and removes it from the list.
 */
package com.xiaomi.children.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.xiaomi.businesslib.beans.BlockBean;
import com.xiaomi.businesslib.beans.ViewedVideoBean;
import com.xiaomi.businesslib.beans.ViewedVideoBeans;
import com.xiaomi.businesslib.view.refresh.adapter.multi.BindDataViewHolder;
import com.xiaomi.businesslib.view.refresh.adapter.multi.MultiItem;
import com.xiaomi.businesslib.view.refresh.adapter.multi.MultiItemQuickAdapter;
import com.xiaomi.businesslib.view.refresh.adapter.multi.ViewHolderBinder;
import com.xiaomi.children.cmsfeed.CmsFeedFragment;
import com.xiaomi.children.guardian.model.BlackListHelper;
import com.xiaomi.children.home.beans.GuideBean;
import com.xiaomi.children.home.beans.TowViewedVideoBeans;
import com.xiaomi.children.home.viewholder.ViewedVideosViewHolder;
import com.xiaomi.children.home.viewholder.VirtualIpViewHolder;
import com.xiaomi.children.mine.model.MineModel;
import com.xiaomi.commonlib.http.Resource;
import com.xiaomi.feature.account.data.UserInfo;
import com.xiaomi.kidspace.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页“精选” tab 页。
 */
public class FeaturedFragment extends ChildStreamFragment {
    /**
     * Card kept across events so new plays extend it; null until the first event or a full loaded
     * result after sign-in, and reset to null on sign-out.
     */
    private TowViewedVideoBeans viewedVideoBeans;
    private ArrayList<BlockBean> blocks;
    /**
     * Set only when the host context is a HomeActivity; the card's holder uses it to switch to the
     * My tab, and the guide holder receives it.
     */
    private HomeActivity homeActivity;

    /**
     * 插入或替换列表中的观看记录条目。
     */
    private void updateViewedVideos(TowViewedVideoBeans beans) {
        // Stamps the fragment's title and asset ids onto the card before it is placed in the list.
        beans.setAssetInfo(title, assetId, assetIdDigits);
        int index = findViewedVideosIndex();
        if (index != -1) {
            adapter.setData(index, beans);
        } else {
            // Inserting below a leading guide keeps the guide first, e.g. [Guide, A, B] becomes
            // [Guide, card, A, B]; with no guide the card becomes item 0.
            adapter.addData(hasGuideBean() ? 1 : 0, beans);
        }
    }

    private boolean hasGuideBean() {
        return adapter.getDataSize() > 0 && adapter.getItem(0) instanceof GuideBean;
    }

    private void onViewedVideoAdded(ViewedVideoBean data) {
        // Events while signed out are dropped, so no card builds up for a signed-out user.
        if (!signedIn) {
            return;
        }
        if (viewedVideoBeans != null) {
            // The list is updated only when add reports a change and the card is full, as
            // TowViewedVideoBeans defines it.
            if (viewedVideoBeans.add(data) && viewedVideoBeans.isFull()) {
                updateViewedVideos(viewedVideoBeans);
            }
        } else {
            // The first event only starts a card with one entry and stores it; nothing is shown
            // yet.
            viewedVideoBeans = new TowViewedVideoBeans();
            viewedVideoBeans.add(data);
        }
    }

    private void onViewedVideosLoaded(Resource<ViewedVideoBeans> res) {
        // Failed results are ignored and any existing card stays; a result whose card is not full
        // is neither shown nor stored.
        if (res.isSuccess()) {
            TowViewedVideoBeans beans = new TowViewedVideoBeans();
            beans.init(res.data);
            if (beans.isFull()) {
                updateViewedVideos(beans);
                // Stored after showing so later play events extend this loaded card.
                viewedVideoBeans = beans;
            }
        }
    }

    /**
     * Packs the tab params, blocks, feed URL and the title/asset pair into the arguments Bundle
     * that readArguments and the superclass read back.
     */
    public static FeaturedFragment newInstance(NavigationBarTab.Entity params,
                                               List<BlockBean> blocks, String url, String
                                                       title, String assetId) {
        FeaturedFragment fragment = new FeaturedFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("params", params);
        // Copied into an ArrayList, the type readArguments casts to (a tab without child blocks
        // holds an immutable empty list).
        arguments.putSerializable("blocks", blocks == null ? null : new ArrayList<>(blocks));
        arguments.putString("feed_api", url);
        CmsFeedFragment.putFeedArgs(arguments, assetId, title);
        fragment.setArguments(arguments);
        return fragment;
    }

    // 只在前两个位置中查找观看记录条目
    private int findViewedVideosIndex() {
        for (int i = 0; i < adapter.getDataSize(); i++) {
            // The card can only sit at 0, or at 1 below a guide, so index 2 ends the search:
            // [Guide, card, X] gives 1, [X, Y, card] gives -1.
            if (i >= 2) {
                return -1;
            }
            if (adapter.getItem(i) instanceof TowViewedVideoBeans) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        // Null when newInstance was given null blocks.
        blocks = (ArrayList<BlockBean>) arguments.getSerializable("blocks");
    }

    @Override
    protected void onReloadLoaded() {
        // Keeps the head of the list: with a card, removeRange starts just after it and ends at
        // the last index (size - 1); without one it starts at 1, keeping only the first item.
        int index = findViewedVideosIndex();
        if (index != -1) {
            adapter.removeRange(index + 1, adapter.getDataSize() - 1);
        } else {
            adapter.removeRange(1, adapter.getDataSize() - 1);
        }
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected void initAdapter(
            MultiItemQuickAdapter<MultiItem, BindDataViewHolder<MultiItem>> adapter) {
        super.initAdapter(adapter);
        // Card items use the viewed-videos layout; the holder gets a handler that opens the My tab
        // and a callback that blacklists a video.
        adapter.registerBinder(
                new ViewHolderBinder<TowViewedVideoBeans, ViewedVideosViewHolder>(R.layout
                        .adapter_item_viewed_videos) {
                    @Override
                    protected ViewedVideosViewHolder oCreateViewHolder(View itemView) {
                        return new ViewedVideosViewHolder(itemView, view -> openMyTab(view),
                                (view, videoBean, position) -> addBlackList(view, videoBean,
                                        position), this);
                    }

                    private void openMyTab(View view) {
                        homeActivity.selectMyTab();
                    }


                    @Override
                    protected void onBindViewHolder(ViewedVideosViewHolder helper,
                                                    TowViewedVideoBeans data) {
                        helper.bindData(data);
                    }


                    private void addBlackList(View view, ViewedVideoBean videoBean, int type) {
                        // AI class entries are never blacklisted; other entries go to
                        // BlackListHelper by media id and name.
                        if (!videoBean.isAIClass()) {
                            BlackListHelper.addBlackList(videoBean.mediaId, videoBean.mediaName,
                                    activity, false);
                        }
                    }
                });
        // Guide items use the virtual-ip layout, and the holder is given the host activity.
        adapter.registerBinder(new ViewHolderBinder<GuideBean, VirtualIpViewHolder>(R.layout
                .adapter_item_virtual_ip) {
            @Override
            protected VirtualIpViewHolder oCreateViewHolder(View itemView) {
                return new VirtualIpViewHolder(itemView, homeActivity, this);
            }

            @Override
            protected void onBindViewHolder(VirtualIpViewHolder helper, GuideBean data) {
                helper.bindData(data);
            }
        });
    }

    @Override
    protected void onSignedIn(UserInfo info) {
        // The model is scoped to the activity, so it is shared with other fragments of the same
        // activity; the observation follows this fragment's lifecycle.
        new ViewModelProvider(activity)
                .get(MineModel.class)
                .obtainAIAndVideoHistories()
                .observe(this, result -> onViewedVideosLoaded(result));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof HomeActivity) {
            homeActivity = (HomeActivity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate with this fragment as lifecycle owner, so play events reach
        // onViewedVideoAdded while the fragment is alive.
        LiveEventBus.get(ViewedVideoBean.class)
                .observe(this, data -> onViewedVideoAdded(data));
    }

    protected boolean isPreloadEnabled() {
        return true;
    }

    @Override
    protected void onSignedOut() {
        super.onSignedOut();
        // Cleared first so later events start a fresh card; only a card found in the first two
        // slots is removed.
        viewedVideoBeans = null;
        int index = findViewedVideosIndex();
        if (index != -1) {
            adapter.remove(index);
        }
    }
}
