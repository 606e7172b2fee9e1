/*
 * Episode picker overlay that shows MediaDataManager's video list in a five-column vertical grid,
 * with equal spacing on every side of each cell. Opening the menu reloads the list from
 * MediaDataManager. Tapping an episode other than the current one makes it current in
 * MediaDataManager and posts it on LiveEventBus. It then redraws the old and new rows and forwards
 * the click. Unlike the rate and resolution menus, this one allows scrolling. attachToControlView
 * creates one and adds it full size to an EXOPlayerControlView.
 */
package com.mi.playerlib;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mi.playerlib.videoholder.PlayEpisodesViewHolder;
import com.miui.lib_common.AppResources;
import com.xiaomi.businesslib.beans.VideosBean;
import com.xiaomi.businesslib.view.refresh.adapter.multi.BindDataViewHolder;

import java.util.List;

public   class VideoPlayEpisodesView extends BaseMenuView {

    public static final String CANONICAL_NAME = VideoPlayEpisodesView.class.getCanonicalName();
    public VideoPlayEpisodesView(@NonNull Context context) {
        this(context, null);
    }

    public VideoPlayEpisodesView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPlayEpisodesView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public boolean isScrollEnabled() {
        return true;
    }

    @Override
    public BindDataViewHolder createViewHolder(View itemView) {
        return new PlayEpisodesViewHolder<>(itemView);
    }

    @Override
    public int getMenuLayoutId() {
        return R.layout.view_episode_play_menu;
    }

    @Override
    public int getVideoHolderId() {
        return R.layout.item_play_episode_only;
    }
    @Override
    public  void registerClickListener() {
        super.registerClickListener();
        if (this.menuRecyclerView != null) {
            this.menuRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    VideosBean item = (VideosBean)adapter.getItem(position);
                    // This is an identity comparison: only the very object MediaDataManager holds
                    // as current is ignored, so an equal but distinct bean is still handled as a
                    // new pick.
                    if(item == MediaDataManager.getInstance().getCurrentVideo()){
                        return;
                    }else {
                        // Read before setCurrentVideo, so it is the row of the episode that was
                        // current. Example: moving from row 2 to row 5 redraws only rows 2 and 5.
                        // When the index is negative, the whole list is redrawn instead.
                        int currentPosition = MediaDataManager.getInstance().getCurrentIndex();
                        MediaDataManager.getInstance().setCurrentVideo(item);
                        LiveEventBus.get(VideosBean.class).post(item);
                        Log.d(SimpleClickListener.TAG, "onSimpleItemClick: currentVideoPosition = " + currentPosition);
                        if (currentPosition >= 0) {
                            adapter.notifyItemChanged(currentPosition);
                            adapter.notifyItemChanged(position);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        dispatchItemClick(view);
                    }
                }
            });
        }

    }
    @Override
    public void initLayoutManager() {
        if (this.menuRecyclerView != null) {
            // 5 spans, orientation 1 (RecyclerView.VERTICAL), not reversed.
            GridLayoutManager manager = new GridLayoutManager(this.getContext(), 5, 1, false);
            this.menuRecyclerView.setLayoutManager(manager);
        }
    }
    @Override
    public void addSpacingDecoration() {
        if (this.menuRecyclerView != null) {
            this.menuRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    // The same detail_size_px12 offset goes on all four sides, so neighbouring
                    // cells are separated by twice that offset and the grid's outer edge by once.
                    outRect.right = AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px12);
                    outRect.left = AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px12);
                    outRect.bottom = AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px12);
                    outRect.top =AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px12);
                }
            });
        }

    }

    @Override
    public void onMenuShowStart() {
        if (this.menuAdapter != null) {
            // The list is re-read from MediaDataManager each time the menu opens.
            List<VideosBean> list = MediaDataManager.getInstance().getVideoList();
            menuAdapter.setNewData(list);

        }

    }

    /**
     * Same attach steps as the other menus: link the view to the parent control view, then add it
     * so it fills that parent.
     */
    public static VideoPlayEpisodesView attachToControlView(Context context, EXOPlayerControlView parent) {
        VideoPlayEpisodesView view = new VideoPlayEpisodesView(context);
            view.setControlView(parent);
            parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        return view;
    }
}
