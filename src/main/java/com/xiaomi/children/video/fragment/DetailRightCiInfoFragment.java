/*
 * Vertical version of the episode page. It inherits the bundle slicing, click handling and row
 * arithmetic from its parent and overrides only the layout, item type and spacing. The parent's
 * onViewCreated calls the overridden initRecycleView, which builds a vertical list with a
 * different item holder. The parent's bindAdapterData then fills that adapter. Gaps between items
 * are set so the last row keeps extra space below it.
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

import com.fenrerex.lantarex.PLog;
import com.miui.lib_common.AppResources;
import com.xiaomi.businesslib.view.refresh.adapter.multi.BindDataViewHolder;
import com.xiaomi.businesslib.view.refresh.adapter.multi.HorizontalMultiItemQuickAdapter;
import com.xiaomi.businesslib.view.refresh.adapter.multi.ViewTypes;
import com.xiaomi.children.video.viewholder.TextEpisodeRightVideoHolder;
import com.xiaomi.kidspace.R;
import com.xiaomi.library.utils.ScreenAdapter;

public class DetailRightCiInfoFragment extends CommonPagerFragment {
    /**
     * Uses the same argument key as the parent, because the inherited parseBundle reads it.
     */
    public static Fragment newInstance(int position) {
        Fragment fragment = new DetailRightCiInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("video_ci_list_position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    private static final String TAG = DetailRightCiInfoFragment.class.getCanonicalName();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PLog.debug(TAG, "onCreateView: ");
        return inflater.inflate(R.layout.fragment_right_episode, container, false);
    }

    @Override
    public void initRecycleView() {
        PLog.debug(TAG, "initRecycleView: mCardRecyclerView");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new HorizontalMultiItemQuickAdapter<>();
        adapter.addCreator(ViewTypes.DEFAULT_VIEW_TYPE, DetailRightCiInfoFragment::createViewHolder,
                R.layout.item_ratio_text_episodes);
        // The adapter is attached here while still empty. The inherited bindAdapterData later sets
        // the data and attaches the same adapter again.
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                // The first row has no top gap; every other row gets detail_size_px12 above it.
                if (childAdapterPosition == 0) {
                    outRect.top = ScreenAdapter.scaleToDevice(0.0F);
                } else {
                    outRect.top = AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px12);
                }
                // getDataSize is read at layout time, so after the data changes the extra
                // detail_size_px104 bottom gap moves to the new last row.
                if (childAdapterPosition == adapter.getDataSize() - 1) {
                    outRect.bottom = AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px104);
                } else {
                    outRect.bottom = AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px12);
                }
            }
        });
    }

    private static BindDataViewHolder createViewHolder(@NonNull View parent) {
        return new TextEpisodeRightVideoHolder<>(parent);
    }

    @Override
    public void notifyAdapterChanged() {
        super.notifyAdapterChanged();

    }
}
