/*
 * Combines a NetImageView with a small point view from the view_red_point layout inside a
 * RelativeLayout. The constructor reads the point's size and margin and an optional image resource
 * from attributes. setupViews then inflates the layout, sizes the point and loads that image.
 * Later images go through the two setImageUrl overloads, which hand them to the inner
 * NetImageView.
 */
package com.xiaomi.businesslib.view.imageView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.xiaomi.businesslib.R;
import com.xiaomi.library.utils.ScreenAdapter;

public class RedPointImageView extends RelativeLayout {
    private View pointView;
    private NetImageView imageView;
    /**
     * -10000 marks that no image resource was given; it is both the field's starting value and the
     * attribute default.
     */
    private int imageRes = -10000;

    private int pointWidth;
    private int pointHeight;
    private int pointMargin;

    public RedPointImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedPointImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RedPointView);
        if (array != null) {
            // The point's size defaults to 6 units scaled to the device by ScreenAdapter, and its
            // margin defaults to zero.
            pointWidth = (int) array.getDimension(R.styleable.RedPointView_point_width, ScreenAdapter.scaleToDevice(6.0F));
            pointHeight = (int) array.getDimension(R.styleable.RedPointView_point_height, ScreenAdapter.scaleToDevice(6.0F));
            pointMargin = (int) array.getDimension(R.styleable.RedPointView_point_margin, 0);

            imageRes = array.getResourceId(R.styleable.RedPointView_image_src, -10000);
            array.recycle();
        }
        setupViews();
    }

    private void setupViews() {
        inflate(getContext(), R.layout.view_red_point, this);
        imageView = findViewById(R.id.view_img);
        pointView = findViewById(R.id.view_red_point);
        MarginLayoutParams layoutParams = (MarginLayoutParams) pointView.getLayoutParams();
        layoutParams.width = pointWidth;
        layoutParams.height = pointHeight;
        // The same margin is applied to the top and right edges.
        layoutParams.rightMargin = layoutParams.topMargin = pointMargin;
        pointView.setLayoutParams(layoutParams);

        if (imageRes != -10000) {
            setImageUrl(imageRes);
        }
    }

    public void setImageUrl(@NonNull String url) {
        imageView.setImageUrl(url);
    }

    public void setImageUrl(@DrawableRes int drawableRes) {
        // The resource is recorded before loading, so imageRes reflects the latest image resource.
        imageRes = drawableRes;
        imageView.setImageUrl(drawableRes);
    }
}
