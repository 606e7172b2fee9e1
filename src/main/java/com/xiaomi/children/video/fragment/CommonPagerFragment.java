/*
 * Shows one page of at most ten episodes from the shared video list of MediaDataManager in a
 * horizontal list. onViewCreated slices this page's videos from the page number in the arguments,
 * builds the list and adapter, attaches the click handler, then fills the adapter. A tap on
 * another episode makes it the current video, posts it on LiveEventBus and redraws the old and new
 * rows. The owner calls updateVideoItem, onSelectedVideoChanged or notifyAdapterChanged to refresh
 * rows. Those methods convert the global video index to a row on this page with "% 10" arithmetic,
 * which assumes pages of exactly ten.
 */
package com.xiaomi.children.video.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppState;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mi.playerlib.MediaDataManager;
import com.fenrerex.lantarex.PLog;
import com.miui.lib_common.AppResources;
import com.xiaomi.businesslib.beans.VideosBean;
import com.xiaomi.businesslib.view.refresh.adapter.multi.BindDataViewHolder;
import com.xiaomi.businesslib.view.refresh.adapter.multi.HorizontalMultiItemQuickAdapter;
import com.xiaomi.businesslib.view.refresh.adapter.multi.MultiItemQuickAdapter;
import com.xiaomi.businesslib.view.refresh.adapter.multi.ViewTypes;
import com.xiaomi.children.video.viewholder.TextEpisodeVideoHolder;
import com.xiaomi.kidspace.R;

import java.util.ArrayList;
import java.util.List;

public class CommonPagerFragment extends Fragment {


    /**
     * The page number goes under "video_ci_list_position", the key parseBundle reads back.
     */
    public static Fragment newInstance(int position) {
        Fragment fragment = new CommonPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("video_ci_list_position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Zero-based page number; this page covers global video indexes pagePosition*10 to
     * pagePosition*10+9.
     */
    protected int pagePosition;
    /**
     * This page's slice of the shared list. It stays null if slicing fails, and bindAdapterData
     * then skips binding.
     */
    protected List<VideosBean> videosBeans;
    protected RecyclerView recyclerView;

    protected MultiItemQuickAdapter adapter;

    /**
     * recyclerView must be assigned before initRecycleView runs, since that method and the
     * subclass override both configure it.
     */
    private void initView(@NonNull View view) {
        PLog.debug("CommonPagerFragment", "initView: ");
        recyclerView = view.findViewById(R.id.detail_ci_rec);
        // Fixed size and a cache of five item views are applied only when this app flag is on.
        if (AppState.isEnabledFlag()) {
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemViewCacheSize(5);
        }
        initRecycleView();
    }

    /**
     * Slices the page out of the shared list. With 25 videos the divisor is 2: page 0 takes [0,10)
     * and page 1 takes [10,20). For page 2, 2 > 2 is false, so it takes the tail [20,25). A page
     * number past the end makes subList throw; the catch leaves videosBeans as it was.
     */
    public void parseBundle() {
        PLog.debug("CommonPagerFragment", "parseBundle: ");
        try {
            Bundle arguments = getArguments();
            if (arguments != null) {
                pagePosition = arguments.getInt("video_ci_list_position");
                List<VideosBean> beans = MediaDataManager.getInstance().getVideoList();
                int divisor = beans.size() / 10;
                PLog.debug("CommonPagerFragment", "parseBundle: divisor = " + divisor);
                if (divisor > pagePosition) {
                    // The slice is copied into a new ArrayList, so structural changes to the
                    // shared list later do not affect this page's list.
                    videosBeans = new ArrayList<>(beans.subList(pagePosition * 10, pagePosition * 10 + 10));
                } else {
                    videosBeans = new ArrayList<>(beans.subList(pagePosition * 10, beans.size()));
                }
                PLog.debug("CommonPagerFragment", "parseBundle: position =  " + pagePosition + " mVideosBean = " + videosBeans.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 局部刷新Item
     */
    public void updateVideoItem(VideosBean videosBean) {
        // index % 10 maps a global index to its row here, for example index 23 to row 3. This
        // assumes the video belongs to this page.
        if (adapter != null && videosBean != null) {
            adapter.setData(videosBean.index % 10, videosBean);
            adapter.notifyItemChanged(videosBean.index % 10);
        }
        // Read before the post, so the scroll uses the current index as it was at call time.
        final int position = getCurrentPlayingVideoPosition();
        PLog.debug("CommonPagerFragment", "updateRecycleViewAdapter: position  = " + position);
        if (recyclerView != null) {
            // Posting delays the scroll until the list has a width to centre against.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        //让当前播放视频的Item居中显示
                        int offset = recyclerView.getWidth() / 2
                                - AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px552) / 2;
                        // The offset places the row's left edge at half the list width minus half
                        // the item width (detail_size_px552). It is clamped at 0 for lists
                        // narrower than one item.
                        layoutManager.scrollToPositionWithOffset(position, Math.max(offset, 0));
                    }
                }
            });
        }
    }

    /**
     * Adapter数据更新
     */
    public void notifyAdapterChanged() {
        PLog.debug("CommonPagerFragment", "updateRecycleViewAdapter: mCardRecyclerView = " + recyclerView);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 选项被改变
     */
    public void onSelectedVideoChanged(int selectedPosition, VideosBean videosBean) {
        // selectedPosition is a row within this page, not a global video index.
        if (adapter != null) {
            adapter.setData(selectedPosition, videosBean);
            PLog.debug("CommonPagerFragment", "observeForever_onChanged_selectedPosition " + selectedPosition);
            adapter.notifyItemChanged(selectedPosition);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PLog.debug("CommonPagerFragment", "onCreateView: ");
        return inflater.inflate(R.layout.fragment_detail_ci_tag, container, false);
    }

    /**
     * parseBundle must run before bindAdapterData, and initView creates the adapter that
     * bindAdapterData needs; reordering these leaves the list empty.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        parseBundle();
        initView(view);
        initItemClickListener();
        bindAdapterData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Converts the global current index to a row on this page. On page 0 the index is returned as
     * is. Otherwise it takes index % (page*10); for example index 23 on page 2 gives 23 % 20 = 3.
     * The result is only a row here when the index falls inside this page's range.
     */
    public int getCurrentPlayingVideoPosition() {
        int currentVideoPosition = MediaDataManager.getInstance().getCurrentIndex();
        PLog.debug("CommonPagerFragment", "getCurrentPlayingVideoPosition: mCurrentPagePosition = " + pagePosition + ", currentVideoPosition =" + currentVideoPosition);
        if (pagePosition == 0) {
            return currentVideoPosition;
        } else {
            return currentVideoPosition % (pagePosition * 10);
        }
    }

    /**
     * Does nothing when parseBundle failed and videosBeans is null.
     */
    protected void bindAdapterData() {
        if (adapter != null && videosBeans != null) {
            adapter.setNewData(videosBeans);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Overridden by subclasses to change orientation and item layout. This version builds a
     * horizontal list of text episode items.
     */
    public void initRecycleView() {
        PLog.debug("CommonPagerFragment", "initRecycleView: ");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new HorizontalMultiItemQuickAdapter<>();
        adapter.addCreator(ViewTypes.DEFAULT_VIEW_TYPE, CommonPagerFragment::createViewHolder, R.layout.item_text_episode);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                final AppResources resources = AppResources.INSTANCE;
                // The first item gets no left gap. Every item gets the same right gap and a small
                // bottom gap.
                if (childAdapterPosition == 0) {
                    outRect.left = 0;
                } else {
                    outRect.left = resources.getDimenOffset(R.dimen.detail_episodes_icon_margin_start);
                }
                outRect.right = resources.getDimenOffset(R.dimen.detail_episodes_icon_margin_start);
                outRect.bottom = resources.getDimenOffset(R.dimen.detail_size_px4);
            }
        });
    }

    /**
     * preparePosition is the tapped row within this page.
     */
    private void initItemClickListener() {
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int preparePosition) {
                VideosBean videosBean = (VideosBean) adapter.getItem(preparePosition);
                //当前正在播放的视频
                VideosBean currentVideo = MediaDataManager.getInstance().getCurrentVideo();
                //获取之前正播放视频的位置
                int currentPlayingVideoPosition = getCurrentPlayingVideoPosition();
                //选中的为当前播放视频
                if (videosBean == currentVideo) {
                    return;
                }

                MediaDataManager.getInstance().setCurrentVideo(videosBean);

                // Subscribers of VideosBean events receive the newly chosen video.
                LiveEventBus
                        .get(VideosBean.class)
                        .post(videosBean);

                PLog.debug(SimpleClickListener.TAG, "onSimpleItemClick: preparePosition = " + preparePosition
                        + ", currentPlayingVideoPosition = " + currentPlayingVideoPosition + ", mCurrentPosition = " + pagePosition);

                // Redraws the old and new rows so the playing highlight moves from one to the
                // other.
                adapter.notifyItemChanged(currentPlayingVideoPosition);
                adapter.notifyItemChanged(preparePosition);
            }
        });
    }

    private static BindDataViewHolder createViewHolder(@NonNull View parent) {
        return new TextEpisodeVideoHolder<>(parent);
    }

}
