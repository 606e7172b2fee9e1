/*
 * Compound placeholder view. On construction it inflates a fixed empty-state layout and stretches
 * it to fill this LinearLayout. It keeps a handle to the description text so callers can change
 * the message later.
 */
package com.miui.xm_base.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.miui.xm_base.R;

public class EmptyView extends LinearLayout {
    private Context mContext;
    private TextView descView;

    public EmptyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public EmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Inflated with no parent, so the layout's root params are dropped and replaced by the
        // match-parent params added below.
        View contentView = LayoutInflater.from(context).inflate(R.layout.stub_empty_icon, null);
        LinearLayout.LayoutParams contentLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        addView(contentView, contentLp);
        descView = (TextView)contentView.findViewById(R.id.empty_desc);
    }

    /**
     * Ignored when the inflated layout has no view with the empty_desc id, because the lookup in
     * init then leaves descView null.
     */
    public void setEmptyDesc(String desc) {
        if(descView != null) {
            descView.setText(desc);
        }
    }
}
