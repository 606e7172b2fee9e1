/*
 * Full-size menu overlay that lists the resolutions of the MediaUrlBean handed to
 * setVideoDefinition. Each time the menu opens, it reloads that list into the adapter. Picking a
 * resolution other than the one stored in MediaDataManager stores the new index and posts the
 * chosen ResolutionBean on LiveEventBus. It then redraws the rows, forwards the click and asks the
 * control view to refresh its menu. attachToControlView creates one and adds it to an
 * EXOPlayerControlView.
 */
package com.mi.playerlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mi.playerlib.videoholder.DefinitionViewHolder;
import com.fenrerex.lantarex.PLog;
import com.xiaomi.businesslib.beans.MediaUrlBean;
import com.xiaomi.businesslib.view.refresh.adapter.multi.BindDataViewHolder;

public  class VideoDefinitionView extends BaseMenuView {
    /**
     * Must be set before the menu opens; while it is null, onMenuShowStart leaves the adapter with
     * whatever list it already holds.
     */
    private MediaUrlBean videoDefinition;

    public VideoDefinitionView(@NonNull Context context) {
        this(context, null);
    }

    public VideoDefinitionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoDefinitionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVideoDefinition(MediaUrlBean data) {
        videoDefinition = data;
    }

    @Override
    public boolean isScrollEnabled() {
        return false;
    }

    @Override
    public BindDataViewHolder createViewHolder(View itemView) {
        return new DefinitionViewHolder<>(itemView);
    }

    @Override
    public void registerClickListener() {
        super.registerClickListener();
        if (this.menuRecyclerView != null) {
            this.menuRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // resolutionType is the same index that MenuTabViewViewHolder.showResolution
                    // turns into a name. The index is stored before the post, so listeners that
                    // read MediaDataManager see the new one.
                    MediaUrlBean.ResolutionBean resolutionBean = (MediaUrlBean.ResolutionBean) adapter.getItem(position);
                    int previousResolution = MediaDataManager.getInstance().getVideoIndex();
                    if (resolutionBean != null && previousResolution != resolutionBean.resolutionType) {
                        MediaDataManager.getInstance().setVideoIndex(resolutionBean.resolutionType);
                        LiveEventBus.get(MediaUrlBean.ResolutionBean.class).post(resolutionBean);
                        // notifyDataSetChanged runs after the store, so every row re-binds once
                        // the new index is in place.
                        VideoDefinitionView.this.menuAdapter.notifyDataSetChanged();
                        VideoDefinitionView.this.dispatchItemClick(view);
                        if (VideoDefinitionView.this.controlView != null) {
                            VideoDefinitionView.this.controlView.refreshMenu();
                        }
                    } else {
                        PLog.debug("VideoDefinitionView", "onSimpleItemClick: click the same definition");
                    }

                }
            });
        }

    }

    @Override
    public int getMenuLayoutId() {
        return R.layout.view_play_menu;
    }

    @Override
    public int getVideoHolderId() {
        return R.layout.item_menu_layout;
    }

    @Override
    public void onMenuShowStart() {
        if (this.menuAdapter != null && this.videoDefinition != null) {
            this.menuAdapter.setNewData(this.videoDefinition.getResolutionList());
            this.menuAdapter.notifyDataSetChanged();
        }

    }

    /**
     * The view is linked to its parent before it is added, so a later click can call refreshMenu
     * on that parent; the layout params make it cover the whole parent.
     */
    public static VideoDefinitionView attachToControlView(Context context, EXOPlayerControlView parent) {
        VideoDefinitionView view = new VideoDefinitionView(context);
            view.setControlView(parent);
            parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        return view;
    }
}
