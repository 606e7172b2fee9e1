/*
 * A RoundImageView that loads URLs and drawable resources into itself with Glide through the
 * application context. URL loads stop when the hosting activity, reached by casting context, is
 * not alive; resource loads skip that check. getRequestOptions picks placeholders in a fixed order
 * of priority.
 */
package com.xiaomi.businesslib.view.imageView;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.xiaomi.businesslib.view.roundwidget.RoundImageView;

import app.core.AppContextHolder;
import device.ActivityUtils;

public class NetRoundImageView extends RoundImageView {
    protected Context context;

    public NetRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    private void loadUrl(String url) {
        if (!ActivityUtils.isAlive((Activity) context)) {
            return;
        }
        Glide.with(AppContextHolder.getAppContext())
                .load(url)
                .apply(getRequestOptions())
                .into(NetRoundImageView.this);
    }


    private int placeholderRes;
    private Drawable placeholderDrawable;

    /**
     * placeholderDrawable wins over placeholderRes. Only when neither is set does the light gray
     * color serve as both the placeholder and the error drawable.
     */
    private RequestOptions getRequestOptions() {
        RequestOptions options = new RequestOptions();
        if (placeholderDrawable != null) {
            options = options.placeholder(placeholderDrawable);
        } else if (placeholderRes != 0) {
            options = options.placeholder(placeholderRes);
        } else {
            ColorDrawable drawable = new ColorDrawable(Color.parseColor("#ededed"));
            options = options.placeholder(drawable).error(drawable);
        }
        return options;
    }

    public void setImageUrl(String url) {
        loadUrl(url);
    }

    public void setImageUrl(int drawableRes) {
        Glide.with(AppContextHolder.getAppContext())
                .load(drawableRes)
                .apply(getRequestOptions())
                .into(NetRoundImageView.this);
    }

    /**
     * Must be set before loading, and a drawable set through setPlaceholderDrawable still takes
     * precedence.
     */
    public void setPlaceholder(int placeholderRes) {
        this.placeholderRes = placeholderRes;
    }


    /**
     * Passing null falls back to placeholderRes or to the gray default.
     */
    public void setPlaceholderDrawable(Drawable mPlaceholderDrawable) {
        this.placeholderDrawable = mPlaceholderDrawable;
    }
}
