/*
 * Binds one video-quality menu row. It maps the bean's resolution type to a name, shows a member
 * badge unless the quality is free, and highlights the row whose type equals MediaDataManager's
 * video index. onViewCreated must run before bindData, because it finds both views and loads the
 * names that bindData uses.
 */
package com.mi.playerlib.videoholder;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.mi.playerlib.MediaDataManager;
import com.mi.playerlib.R;
import com.miui.lib_common.AppResources;
import com.xiaomi.businesslib.beans.MediaUrlBean;
import com.xiaomi.businesslib.view.viewholder.BaseViewHolder;

/**
 * 备注：画质
 */
public class DefinitionViewHolder<T extends MediaUrlBean.ResolutionBean> extends BaseViewHolder<MediaUrlBean.ResolutionBean> {
    private ImageView vipImage;
    private TextView menuText;
    /**
     * Loaded from R.array.new_video_resolution. showResolutionText reads indexes 0 to 4, so the
     * array needs at least five entries.
     */
    private String[] resolutionNames;

    public DefinitionViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Type order and array order differ: types 1, 3, 2 and 4 take indexes 0, 1, 2 and 3, and -1
     * takes index 4. Any other type leaves the text unchanged.
     */
    private void showResolutionText(int type) {
        switch (type) {
            case 4:
                menuText.setText(resolutionNames[3]);
                break;
            case 2:
                menuText.setText(resolutionNames[2]);
                break;
            case 3:
                menuText.setText(resolutionNames[1]);
                break;
            case 1:
                menuText.setText(resolutionNames[0]);
                break;
            case -1:
                menuText.setText(resolutionNames[4]);
                break;
        }
    }


    @Override
    @RequiresApi(api = 28)
    public void bindData(MediaUrlBean.ResolutionBean bean) {
        super.bindData(bean);
        int type = bean.resolutionType;
        // 免费的隐藏会员标志
        if (bean.isFree()) {
            vipImage.setVisibility(View.GONE);
        } else {
            vipImage.setVisibility(View.VISIBLE);
        }
        showResolutionText(type);

        // Example: type 3 shows resolutionNames[1]. If getVideoIndex also returns 3, the row gets
        // weight 500 and the blue color; otherwise it gets weight 400 and white.
        int currType = MediaDataManager.getInstance().getVideoIndex();
        if (type == currType) {
            // Typeface.create with a numeric weight exists only from API 28, hence RequiresApi(28)
            // on bindData.
            Typeface typeface = Typeface.create(null, 500, false);
            menuText.setTypeface(typeface);
            menuText.setTextColor(AppResources.INSTANCE.getColorValue(R.color.color_2E77FF));
        } else {
            Typeface typeface = Typeface.create(null, 400, false);
            menuText.setTypeface(typeface);
            menuText.setTextColor(AppResources.INSTANCE.getColorValue(R.color.color_FFFFFF));
        }
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        menuText = getView(R.id.menu_text);
        vipImage = getView(R.id.defi_vip_image);
        resolutionNames = itemView.getContext().getResources().getStringArray(R.array.new_video_resolution);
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
