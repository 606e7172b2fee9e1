/*
 * Playback-speed menu overlay. Each time it opens, the adapter gets a new list of five fixed
 * PlayRateBean entries. Tapping one whose speed differs from MediaDataManager's stored rate stores
 * it and posts it on LiveEventBus. It then redraws the list and forwards the click. Tapping the
 * current speed only logs. attachToControlView creates one and adds it full size to an
 * EXOPlayerControlView.
 */
package com.mi.playerlib;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mi.playerlib.videoholder.PlayRateViewHolder;
import com.fenrerex.lantarex.PLog;
import com.xiaomi.businesslib.beans.PlayRateBean;
import com.xiaomi.businesslib.view.refresh.adapter.multi.BindDataViewHolder;

import java.util.ArrayList;
import java.util.List;

public  class VideoPlayRateView extends BaseMenuView {


    public VideoPlayRateView(@NonNull Context context) {
        this(context, null);
    }

    public VideoPlayRateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPlayRateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    @Override
    public boolean isScrollEnabled() {
        return false;
    }

    @Override
    public BindDataViewHolder createViewHolder(View itemView) {
        return new PlayRateViewHolder<>(itemView);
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
    public   void registerClickListener() {
        super.registerClickListener();
        if (this.menuRecyclerView != null) {
            this.menuRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    PlayRateBean rate = (PlayRateBean)adapter.getItem(position);
                    // PlayRateType constants are compared by reference, as is the rule for an
                    // enum. A null item at the tapped position is treated like a repeat of the
                    // current rate.
                    PlayRateBean.PlayRateType playRate = MediaDataManager.getInstance().getPlayRate();
                    if (rate != null && playRate != rate.speed) {
                        // The rate is stored before it is posted, so subscribers reading
                        // MediaDataManager see the new rate.
                        MediaDataManager.getInstance().setPlayRate(rate.speed);
                        LiveEventBus.get(PlayRateBean.class).post(rate);
                        // The list is redrawn only after the store and the post, so each row
                        // re-binds with the new rate already stored.
                        menuAdapter.notifyDataSetChanged();
                        dispatchItemClick(view);
                    } else {
                        PLog.debug("VideoPlayRateView", "onSimpleItemClick: the play rate is same");
                    }
                }
            });
        }

    }

    /**
     * Builds a new list on every call, so each opening gets its own bean objects; the entries
     * appear in the order they are added here.
     */
    private List createPlayRateList() {
        Log.d("VideoPlayRateView", "createPlayRateList: ");
        List<PlayRateBean> rateList = new ArrayList<>();
        rateList.add(new PlayRateBean(PlayRateBean.PlayRateType.SPEED_2_POSIT_0));
        rateList.add(new PlayRateBean(PlayRateBean.PlayRateType.SPEED_1_POSIT_5));
        rateList.add(new PlayRateBean(PlayRateBean.PlayRateType.SPEED_1_POSIT_25));
        rateList.add(new PlayRateBean(PlayRateBean.PlayRateType.SPEED_1_POSIT_0));
        rateList.add(new PlayRateBean(PlayRateBean.PlayRateType.SPEED_0_POINT_75));
        return rateList;
    }
    @Override
    public void onMenuShowStart() {
        Log.d("VideoPlayRateView", "updateAdapter: ");
        if (this.menuAdapter != null) {

            // setNewData replaces the adapter's whole list with the new one, and the notify then
            // redraws it.
            this.menuAdapter.setNewData(createPlayRateList());
            this.menuAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Links the new view to the parent control view first, then adds it with layout params that
     * make it cover the whole parent.
     */
    public static VideoPlayRateView attachToControlView(Context context, EXOPlayerControlView parent) {
        VideoPlayRateView view = new VideoPlayRateView(context);
            view.setControlView(parent);
            parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        return view;
    }
}
