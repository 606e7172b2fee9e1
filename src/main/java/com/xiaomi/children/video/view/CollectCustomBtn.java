/*
 * A toggle button for a media item's collected state. It reuses DetailCommonBtn's icon-and-title
 * layout and press animation. Its initial icon and title are the uncollected pair, which reach the
 * views through the base class's refreshContent. After that, setCollectStatue swaps the icon and
 * title together.
 */
package com.xiaomi.children.video.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.miui.lib_common.AppResources;
import com.xiaomi.kidspace.R;

public class CollectCustomBtn extends DetailCommonBtn {
    @Override
    protected void initListeners() {
        // The base call fills the icon and title through refreshContent, so it needs the views
        // that initViews binds.
        super.initListeners();
        // The white title colour is set here rather than in the layout. Text changes later in
        // setCollectStatue do not reset it.
        titleText.setTextColor(AppResources.INSTANCE.getColorValue(R.color.color_FFFFFF));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    public String getBtnText() {
        return AppResources.INSTANCE.getStringById(R.string.detail_no_colect);
    }

    @Override
    protected int getCustomViewLayoutResId() {
        return R.layout.view_custom_detail_common_btn;
    }

    @Override
    public int getImageDrawableId() {
        return R.drawable.ic_collect;
    }


    public CollectCustomBtn(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCollectIcon(@DrawableRes int resId) {
        // Does nothing while the icon view is still unbound.
        if (iconImage != null)
            iconImage.setImageResource(resId);
    }

    /**
     * True shows ic_collected with detail_is_colect. False goes back to ic_collect with
     * detail_no_colect, the same pair that getImageDrawableId and getBtnText supply at start.
     */
    public void setCollectStatue(boolean isCollect) {
        if (isCollect) {
            iconImage.setImageResource(R.drawable.ic_collected);
            titleText.setText(AppResources.INSTANCE.getStringById(R.string.detail_is_colect));
        } else {
            iconImage.setImageResource(R.drawable.ic_collect);
            titleText.setText(AppResources.INSTANCE.getStringById(R.string.detail_no_colect));
        }
    }

}
