/*
 * A full-screen button with a fixed title and the app_ic_search drawable. It uses
 * DetailCommonBtn's layout, content refresh and press animation, and adds no state or behaviour of
 * its own.
 */
package com.xiaomi.children.video.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xiaomi.kidspace.R;

public class FullScreenCustomBtn extends DetailCommonBtn {
    @Override
    protected void initListeners() {
        super.initListeners();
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
        // The title is hard-coded here instead of loaded from string resources, so locale changes
        // do not affect it.
        return "全屏";
    }

    @Override
    protected int getCustomViewLayoutResId() {
        return R.layout.view_custom_detail_common_btn;
    }

    @Override
    public int getImageDrawableId() {
        return R.drawable.app_ic_search;
    }


    public FullScreenCustomBtn(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
