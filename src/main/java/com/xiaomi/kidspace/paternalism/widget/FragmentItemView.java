/*
 * Compound settings row that inflates its own layout and then uses XML attributes to choose which
 * children appear: a title, optional info text, an optional arrow, an optional description and an
 * optional sliding switch. Callers reach the title and the switch through the getters to change
 * text or handle toggles at runtime.
 */
package com.xiaomi.kidspace.paternalism.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.xiaomi.kidspace.R;

import miuix.slidingwidget.widget.SlidingButton;

/**
 * 视图样式：
 * 标题(title) 内容(info) 跳转按钮(go)
 * 标题(title) 描述(describe) 开关控件(switchbutton)
 **/
public class FragmentItemView extends ConstraintLayout {

    private TextView tvTitle;
    private SlidingButton switchButton;

    public FragmentItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public FragmentItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {

        // Attaching to this view (attachToRoot true) makes the inflated children direct members of
        // the ConstraintLayout, which lets the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_fragment_item, this, true);

        tvTitle = findViewById(R.id.tv_title);
        TextView tvInfo = findViewById(R.id.tv_info);
        ImageView ivGo = findViewById(R.id.iv_go);
        TextView tvDescribe = findViewById(R.id.tv_describe);
        switchButton = findViewById(R.id.switchbutton);

        // Without attributes, such as when the view is built in code, every child keeps the
        // visibility and text set in the layout file.
        if (null != attrs) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    com.xiaomi.children.R.styleable.FragmentItemView);
            try {
                //获取文本
                String title = typedArray.getString(4);
                tvTitle.setText(title);
                String info = typedArray.getString(1);
                tvInfo.setText(info);
                // The arrow and the switch default to hidden when their boolean attribute is
                // missing.
                boolean go = typedArray.getBoolean(2, false);
                if (go) {
                    ivGo.setVisibility(VISIBLE);
                } else {
                    ivGo.setVisibility(GONE);
                }
                String describe = typedArray.getString(0);
                if (!TextUtils.isEmpty(describe)) {
                    tvDescribe.setText(describe);
                    tvDescribe.setVisibility(VISIBLE);//没有描述隐藏掉
                } else {
                    tvDescribe.setVisibility(GONE);
                }
                boolean button = typedArray.getBoolean(3, false);
                if (button) {
                    switchButton.setVisibility(VISIBLE);
                } else {
                    switchButton.setVisibility(GONE);
                }
            } finally {
                // Recycling in finally returns the TypedArray to the pool even if a setter throws.
                typedArray.recycle();
            }
        }
    }

    /**
     * Exposed so the host can attach a checked-change listener or set the switch state.
     */
    public SlidingButton getSwitchButton() {
        return switchButton;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }
}
