/*
 * Draws a horizontal progress bar as a rounded grey track with a blue fill whose right end moves
 * with progress. The fill is composited with SRC_ATOP inside a separate layer, so it appears only
 * where the track was painted and takes on the track's rounded ends. Size is cached from measure
 * and size changes, and each setter redraws the bar.
 */
package com.xiaomi.origin.talvorix.parentcenter.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class RoundedProgressBar extends View {

    private int width, height;

    private int maxProgress = 100;
    private int progress = 0;

    private Xfermode xfermode;
    private Paint paint;

    private String backgroundColor;
    private String progressColor;

    public RoundedProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Removes any view background, so only the drawn track shows.
        setBackgroundResource(0);

        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
        paint = new Paint();
        paint.setFilterBitmap(false);

        backgroundColor = "#EFF1F5";
        progressColor = "#3482FF";
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The fill's right edge is rounded to the nearest pixel; width 200 at 30 of 100 gives 60.
        int progressRight = (int)(width * (progress * 1.0f / maxProgress) + 0.5f);

        // The separate layer makes SRC_ATOP combine the fill with the track alone, not with
        // whatever is behind the view.
        int saveCount = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);

        paint.setColor(Color.parseColor(backgroundColor));
        // A corner radius of half the height gives fully rounded ends.
        canvas.drawRoundRect(new RectF(0, 0, width, height), height / 2, height / 2, paint);

        paint.setXfermode(xfermode);
        paint.setColor(Color.parseColor(progressColor));
        // The fill rectangle is one full width ending at progressRight, so its rounded right end
        // moves while its left part is clipped away by the track.
        canvas.drawRoundRect(new RectF(progressRight - width, 0, progressRight, height), height / 2, height / 2, paint);
        paint.setXfermode(null);

        canvas.restoreToCount(saveCount);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        invalidate();
    }

    public void setMaxProgress(int maxProgress) {
       this.maxProgress = maxProgress;
       invalidate();
    }

    public void setProgress(int progress) {
        if (progress < 0) {
            progress = 0;
        }
        // Progress is clamped to the range from 0 to maxProgress, so 150 with a maximum of 100
        // draws a full bar.
        this.progress = progress > maxProgress ? maxProgress : progress;
        invalidate();
    }

}
