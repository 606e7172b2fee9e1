/*
 * Toolbar that shows its own back button, title, subtitle and right button from an inflated
 * layout, in place of the Toolbar's built-in title. The constructor inflates the layout before
 * attaching the back-button click handler, so the view fields are set before any setter runs. A
 * back press asks the listener first and otherwise finishes the hosting Activity.
 */
package com.xiaomi.businesslib.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.content.res.AppCompatResources;

import com.xiaomi.businesslib.R;

/**
 * 标题栏
 */
public class TitleBar extends Toolbar implements  View.OnClickListener {

    ImageView backButton;
    TextView titleView;
    TextView subTitleView;
    ImageView rightButton;
    private Context context;
    OnTitleBarListener titleBarListener;

    public TitleBar(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public void inflateLayout(){
        inflate(getContext(), R.layout.view_title_bar, this);
        backButton=findViewById(R.id.iv_title_back);
        titleView=findViewById(R.id.tv_title);
        subTitleView=findViewById(R.id.tv_subtitle);
        rightButton=findViewById(R.id.iv_title_right_btn);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflateLayout();
        bindListeners();
    }

    public void setSubTitle(@StringRes int resId) {
        subTitleView.setText(resId);
    }
    public void setSubTitleVisible(boolean visible) {
        if(subTitleView!=null){
            subTitleView.setVisibility(visible?VISIBLE:GONE);
        }
    }

    /**
     * Null or empty text clears the subtitle to an empty string.
     */
    public void setSubTitle(String title){
        if (TextUtils.isEmpty(title)) {
            subTitleView.setText("");
        }else {
            subTitleView.setText(title);
        }
    }

    /**
     * Overrides Toolbar.setTitle so that a resource title goes to the custom title view rather
     * than the Toolbar's own title.
     */
    @Override
    public void setTitle(@StringRes int resId) {
        titleView.setText(resId);
    }

    /**
     * 设置标题的方法
     *
     * @param title 标题的内容
     */
    public void setTitle(String title) {
        // A String argument picks this overload over Toolbar's CharSequence one. Null or empty
        // text clears the title.
        if (TextUtils.isEmpty(title)) {
            titleView.setText("");
            return;
        }
        titleView.setText(title);
    }

    public void bindListeners() {
        backButton.setOnClickListener(this::onClick);
    }

    public void setTitleBackImage(@DrawableRes int resId){
        if (backButton != null) {
            backButton.setImageDrawable(AppCompatResources.getDrawable(getContext(), resId));
        }
    }

    @Override
    public void onClick(View v) {
        // The Activity finishes when no listener is set or when onBackClick returns false, so
        // returning true consumes the back press. The back button's context must be an Activity
        // for the cast below.
        if (v.getId() == R.id.iv_title_back) {
            if (titleBarListener == null || !titleBarListener.onBackClick()) {
                ((Activity) backButton.getContext()).finish();
            }
        }
    }

    public ImageView getTitleRightBtn() {
        return rightButton;
    }

    public void setOnTitleBarListener(OnTitleBarListener onTitleBarListener) {
        this.titleBarListener = onTitleBarListener;
    }

    public interface OnTitleBarListener {
        boolean onBackClick();
    }

    /**
     * 设置子标题的颜色
     * @param textColor 颜色值
     */
    public void setSubTitleColor(int textColor){
        subTitleView.setTextColor(textColor);
    }
    /**
     * 设置标题的颜色
     * @param titleColor 颜色值
     */
    public void setTitleColor(@ColorInt int titleColor){
        titleView.setTextColor(titleColor);
    }
    /**
     * 设置标题的字体大小
     * @param id 字体大小
     */
    public void setTitleSize(int id){
        // TextView.setTextSize(float) treats the value as scaled pixels, so passing 18 gives an 18
        // sp title.
        titleView.setTextSize(id);
    }

}
