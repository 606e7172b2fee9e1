/*
 * Frame layout that inflates usagestats_loading_layout into itself when constructed and sets its
 * loading_text label to the loading string followed by "...". Both constructors take an
 * AttributeSet, as used for XML inflation, and the label is set only at creation.
 */
package com.miui.xm_base.old.oldVIew;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.miui.lib_common.KaLogger;
import com.miui.lib_common.UiUtils;
import com.miui.xm_base.R;

public class LoadingView extends FrameLayout {
    public LoadingView(Context context, AttributeSet attr) {
        super(context, attr);
        initView();
    }

    public LoadingView(Context context, AttributeSet attr, int theme) {
        super(context, attr, theme);
        initView();
    }

    private void initView() {
        KaLogger.debug("LoadingView","init: ");

        inflate(getContext(), R.layout.usagestats_loading_layout, this);
        TextView loading_text = (TextView)this.findViewById(R.id.loading_text);
        loading_text.setText(UiUtils.getText(R.string.loading) + "...");
    }
}
