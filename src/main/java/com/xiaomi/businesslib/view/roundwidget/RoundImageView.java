/*
 * An ImageView that rounds its corners and can tie its height to its width by a ratio. The
 * constructor reads the radius and ratio from XML attributes. onSizeChanged installs a rounded
 * outline with clip-to-outline, and onMeasure rewrites the measured height when both ratio values
 * are set. A path-based clip is built in updatePath and applied in onDraw, but only behind
 * isClipPathEnabled, which returns false, so the outline is what rounds the corners.
 */
package com.xiaomi.businesslib.view.roundwidget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import app.ui.RoundRectOutlineProvider;

import com.xiaomi.businesslib.R;

@SuppressLint("AppCompatCustomView")
public class RoundImageView extends ImageView {

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private RectF rect;

    private Path path;

    private float radius;

    private float[] radii;

    /**
     * -1 means unset; both this and ratioHeight must be set for onMeasure to apply the ratio.
     */
    private int ratioWidth = -1;

    private int ratioHeight = -1;

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        radius = typedArray.getDimensionPixelOffset(R.styleable.RoundImageView_round_radius, 0);
        ratioWidth = typedArray.getInt(R.styleable.RoundImageView_ratio_width, -1);
        ratioHeight = typedArray.getInt(R.styleable.RoundImageView_ratio_height, -1);

        typedArray.recycle();

        // A software layer is needed only for the CPU-drawn clip path; while the check returns
        // false, the view keeps its default layer type.
        if (isClipPathEnabled()){
            setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        }

    }

    private boolean isOutlineEnabled(){
        return true;
    }

    private boolean isClipPathEnabled(){ // cpu绘制
        return false;
    }

    @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (isOutlineEnabled()){
            // The provider is rebuilt with the new width and height on each size change, so a
            // value stored by setRadius takes effect only at the next size change.
            setOutlineProvider(new RoundRectOutlineProvider(w,h,radius));
            setClipToOutline(true);
        }

        if (isClipPathEnabled()){
            updatePath();
        }
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (ratioWidth!=-1 && ratioHeight != -1){
            int w = getMeasuredWidth();
            // The integer division happens before Float.valueOf, so the result is truncated: width
            // 300 with ratio 16:9 gives 9*300/16 = 2700/16 = 168. ratio_width must not be 0.
            int h = Float.valueOf(ratioHeight * w / ratioWidth).intValue();
            setMeasuredDimension(w,h);
        }
    }

    @Override protected void onDraw(Canvas canvas) {
        if (isClipPathEnabled() && path != null){
            canvas.clipPath(path);
        }
        super.onDraw(canvas);

    }

    /**
     * The radii array is filled from radius once and then reused. The path is reset and rebuilt
     * from the current width and height on each call.
     */
    private void updatePath() {
        if (path == null) path = new Path();
        if (rect == null) rect = new RectF();
        if (radii == null){
            radii = new float[]{radius,radius,radius,radius,radius,radius,radius,radius};
        }
        path.reset();
        rect.set(0,0,getWidth(),getHeight());
        path.addRoundRect(rect,radii, Path.Direction.CW);
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }
}
