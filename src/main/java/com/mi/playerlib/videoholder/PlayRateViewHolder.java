/*
 * Binds one playback-speed menu row. It shows the name for the bean's speed and hides the member
 * badge. The row gets weight 500 and the blue color when the speed equals MediaDataManager's
 * current rate, and weight 400 and white otherwise. onViewCreated must run first, since it finds
 * the text view and loads the names.
 */
package com.mi.playerlib.videoholder;

import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.mi.playerlib.MediaDataManager;
import com.mi.playerlib.R;
import com.miui.lib_common.AppResources;
import com.xiaomi.businesslib.beans.PlayRateBean;
import com.xiaomi.businesslib.view.viewholder.BaseViewHolder;

/**
 * 备注：倍数
 */
public class PlayRateViewHolder<T extends PlayRateBean> extends BaseViewHolder<PlayRateBean> {
    private TextView speedText;
    /**
     * Loaded from R.array.new_video_play_rate. Indexes 0 to 4 are read, so the array needs at
     * least five entries.
     */
    private String[] speedTexts;

    public PlayRateViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Names run in reverse enum order: SPEED_2_POSIT_0 takes index 0 and SPEED_1_POSIT_5 index 1,
     * down to SPEED_0_POINT_75 at index 4. Any other value leaves the text unchanged.
     */
    private void showSpeedText(PlayRateBean bean) {
        if (null == bean) {
            return;
        }
        switch (bean.speed) {
            case SPEED_0_POINT_75:
                speedText.setText(speedTexts[4]);
                break;
            case SPEED_1_POSIT_0:
                speedText.setText(speedTexts[3]);
                break;
            case SPEED_1_POSIT_25:
                speedText.setText(speedTexts[2]);
                break;
            case SPEED_1_POSIT_5:
                speedText.setText(speedTexts[1]);
                break;
            case SPEED_2_POSIT_0:
                speedText.setText(speedTexts[0]);
                break;
        }
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        speedText = getView(R.id.menu_text);
        speedTexts = itemView.getContext().getResources().getStringArray(R.array.new_video_play_rate);

    }

    @Override
    @RequiresApi(api = 28)
    public void bindData(PlayRateBean bean) {
        super.bindData(bean);
        Log.d("PlayRateVideoHolder", "bindData: ");
        showSpeedText(bean);
        //选中状态处理
        if (null == bean) {
            return;
        }
        PlayRateBean.PlayRateType playRateType = MediaDataManager.getInstance().getPlayRate();
        // When no rate is set, the typeface and color stay as they were and only the badge is
        // hidden.
        if (null != playRateType) {
            if (bean.speed == playRateType) {
                // Typeface.create with a numeric weight needs API 28, hence RequiresApi(28) on
                // bindData.
                Typeface typeface = Typeface.create(null, 500, false);
                speedText.setTypeface(typeface);
                speedText.setTextColor(AppResources.INSTANCE.getColorValue(R.color.color_2E77FF));
            } else {
                Typeface typeface = Typeface.create(null, 400, false);
                speedText.setTypeface(typeface);
                speedText.setTextColor(AppResources.INSTANCE.getColorValue(R.color.color_FFFFFF));
            }
        }
        // 隐藏会员标志
        getView(R.id.defi_vip_image).setVisibility(View.GONE);
    }

    @Override
    protected int getViewHeight() {
        return AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px150);
    }

    @Override
    protected int getViewWidth() {
        return AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px1024);
    }
}
