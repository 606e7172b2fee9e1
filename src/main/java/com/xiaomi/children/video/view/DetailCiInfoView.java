/*
 * Shows how many episodes the current media has, as a single text line. updateEpisodeCount reads
 * MediaDataManager's video list on every call, so the caller must call it again whenever that list
 * changes.
 */
package com.xiaomi.children.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mi.playerlib.MediaDataManager;
import com.miui.lib_common.AppResources;
import com.xiaomi.kidspace.R;

import java.util.List;

// 介绍信息
public class DetailCiInfoView extends BaseFrameLayout {

    private TextView episodeCountText;

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        episodeCountText = (TextView) findViewById(R.id.detail_ci_info);
    }

    public DetailCiInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    public void updateEpisodeCount() {
        List videoList = MediaDataManager.getInstance().getVideoList();
        if (videoList != null) {
            // The count comes first, then the localized suffix, so 12 videos give "12" followed by
            // the detail_episode_size string. A null list leaves the text unchanged.
            episodeCountText.setText(
                videoList.size() + AppResources.INSTANCE.getStringById(R.string.detail_episode_size));
        }
    }


    @Override
    protected int getCustomViewLayoutResId() {
        return R.layout.text_detail_ci_info;
    }
}
