/*
 * DetailCommonBtn variant with the fixed label from getBtnText, the ic_vip drawable id and the
 * common button layout. After the parent's listener setup it recolors the title and hides the
 * icon.
 */
package com.xiaomi.children.video.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xiaomi.kidspace.R;

public class BuyCustomBtn extends DetailCommonBtn {

    public BuyCustomBtn(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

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
        return "开通VIP";
    }

    @Override
    public int getImageDrawableId() {
        return R.drawable.ic_vip;
    }

    @Override
    protected int getCustomViewLayoutResId() {
        return R.layout.view_custom_detail_common_btn;
    }

    @Override
    protected void initListeners() {
        // Runs after super.initListeners, so the title color and the GONE icon set here are the
        // last writes in this chain; the drawable from getImageDrawableId ends up hidden.
        super.initListeners();
        titleText.setTextColor(getContext().getResources().getColor(R.color.color_935D1D));
        iconImage.setVisibility(GONE);
    }
}
