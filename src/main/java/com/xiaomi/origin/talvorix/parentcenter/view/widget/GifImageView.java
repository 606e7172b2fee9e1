/*
 * Plays an animated image from a raw resource through android.graphics.Movie. Each onDraw computes
 * the frame time from the uptime clock and draws it, then requests another frame while the view is
 * visible. The frame time counts from startTime minus the total time spent paused. When loopCount
 * is not -1, playback stops after that many passes. pause, resume, play and setPercent change this
 * shared timing state and report changes to the optional PlayListener. A resource that Movie
 * cannot decode is shown as a still bitmap instead.
 */
package com.xiaomi.origin.talvorix.parentcenter.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;

/**
 * Gif 动态图控件
 */
public class GifImageView extends AppCompatImageView {

    private long startTime;
    private float scaleX = 1f, scaleY = 1f, scale = 1f;
    private Movie mMovie;
    /**
     * A loopCount of -1 means loop forever; duration is in milliseconds and falls back to 1000
     * when the movie reports zero.
     */
    private int loopCount = -1, duration;
    private boolean visible = true;
    private boolean keepLastFrame = false;
    private PlayListener listener;

    public interface PlayListener {
        //暂停或播放
        void onPausedChanged(boolean paused);

        //重置状态
        void onReset();

        //完成播放
        void onComplete();

        //继续播放
        void onResume();

        //播放进度
        void onProgress(float progress);
    }

    private volatile boolean paused;
    private volatile boolean running;
    /**
     * pausedAt holds the uptime when pausing began, and pausedTotal is the sum of all paused
     * spans, which is taken off the clock so playback resumes where it stopped.
     */
    private long pausedAt;
    private long pausedTotal;
    private volatile boolean reverse = false;

    public GifImageView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        // Movie is drawn through a software layer, so hardware rendering is turned off for this
        // view.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    private void drawFrame(Canvas canvas) {
        canvas.save();
        // scale is the movie size divided by the view size, so drawing at 1/scale fits the movie;
        // a 200 px movie in a 100 px view has scale 2 and is drawn at half size.
        canvas.scale(1f / scale, 1f / scale);
        mMovie.draw(canvas, 0, 0);
        canvas.restore();
    }

    private void invalidateIfVisible() {
        if (visible) {
            // Asks for a redraw on the next animation frame; this keeps the onDraw loop running,
            // and the loop stops while the view is hidden.
            postInvalidateOnAnimation();
        }
    }

    /**
     * Starts timing from now with no paused time, so the next frame drawn is the first one.
     */
    public void reset() {
        reverse = false;
        startTime = SystemClock.uptimeMillis();
        paused = false;
        running = true;
        pausedAt = 0;
        pausedTotal = 0;
    }

    float percent;
    /**
     * With duration 500 and 1250 ms elapsed, count is 2 and current is 250, so percent is 0.5; if
     * loopCount were 2, count 2 reaches the limit and playback ends.
     */
    private int getCurrentFrameTime() {
        if (duration == 0) return 0;
        long now = SystemClock.uptimeMillis() - pausedTotal;
        int count = (int) ((now - startTime) / duration);
        if (loopCount != -1 && count >= loopCount) {
            running = false;
            if (listener != null) listener.onComplete();
            // When the last pass finishes, the frame is either the final frame or the first,
            // depending on keepLastFrame; running is set false, so onDraw stops asking for frames.
            return keepLastFrame ? duration : 0;
        }
        long current = (now - startTime) % duration;
        percent = current / (float) duration;
        if (listener != null && running) {
            // Progress is rounded half-up to two decimals, and 0.99 is reported as 1, so a pass
            // ending at 495 of 500 ms reports full progress.
            BigDecimal bigDecimal = new BigDecimal(percent).setScale(2, BigDecimal.ROUND_HALF_UP);
            double d = bigDecimal.doubleValue() == 0.99 ? 1 : bigDecimal.doubleValue();
            listener.onProgress((float)d);
        }
        return (int) current;
    }

    //暂停，可以再resume
    public void pause() {
        // With no movie, while already paused or after playback ended, nothing changes and the
        // listener is told the view is not paused.
        if (mMovie == null || paused || !running) {
            if (listener != null) listener.onPausedChanged(false);
            return;
        }
        paused = true;
        invalidate();
        pausedAt = SystemClock.uptimeMillis();
        if (listener != null) listener.onPausedChanged(true);
    }

    //继续
    public void resume() {
        if (mMovie == null) {
            return;
        }
        // Once playback has ended, resume restarts it with endless looping instead of unpausing.
        if (!running) { //播放状态结束
            play(-1);
            return;
        }
        if (!paused || pausedAt <= 0) {
            return;
        }
        paused = false;
        // Paused at 3000 ms and resumed at 3400 ms adds 400 to pausedTotal, so the frame time
        // continues from the pause point.
        pausedTotal += SystemClock.uptimeMillis() - pausedAt;
        invalidate();
        if (listener!=null) listener.onResume();
    }

    //循环播放
    public void play(int count) {
        // Sets the pass limit and restarts from the first frame; onReset fires before the redraw.
        loopCount = count;
        reset();
        if (listener!=null) listener.onReset();
        invalidate();
    }
    
    public boolean isPlaying(){
    	return !paused && running;
    }

    //获取数据时长
    public int getDuration() {
        return mMovie != null ? mMovie.duration() : 0;
    }
    //加载gif And Png
    public void loadMovie(int movieResourceId, PlayListener listener) {
    	// A null listener keeps the one already registered.
    	if(listener != null) this.listener = listener;
        reset();
        InputStream movieStream = getResources().openRawResource(movieResourceId);
        // The stream is closed in finally, so it is released even when decoding throws.
        try {
            mMovie = Movie.decodeStream(movieStream);
        } finally {
            try {
                movieStream.close();
            } catch (IOException e) {
                Log.e("GifImageView", "loadMovie: ", e);
            }
        }
        // When Movie cannot decode the resource, it is shown as a plain bitmap; mMovie stays null,
        // so onDraw and onMeasure fall back to the image view's own behaviour.
        if(mMovie == null) {
            try {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), movieResourceId);
                if(bitmap == null){
                    return;//找不到资源
                }
                setImageBitmap(bitmap);
                return;
            } catch (Throwable e) {
                Log.e("GifImageView", "setGifResource: ", e);
            }
        }
        if(mMovie == null){
            return;
        }
        duration = mMovie.duration() == 0 ? 1000 : mMovie.duration();
        // The movie size can differ from the earlier content, so layout is measured again.
        requestLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mMovie != null) {
            // While paused or stopped, the frame is redrawn at the last time set, so the picture
            // holds still.
            if (!paused && running) {
                if (reverse) {
                    mMovie.setTime(duration - getCurrentFrameTime());
                } else {
                    mMovie.setTime(getCurrentFrameTime());
                }
                drawFrame(canvas);
                invalidateIfVisible();
            } else {
                drawFrame(canvas);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (mMovie != null) {
            int movieWidth = mMovie.width();
            int movieHeight = mMovie.height();
            // scaleX and scaleY are updated only for exact sizes; otherwise they keep their
            // previous values, starting at 1.
            if (widthMode == MeasureSpec.EXACTLY) {
                scaleX = (float) movieWidth / (float) widthSize;
            }
            if (heightMode == MeasureSpec.EXACTLY) {
                scaleY = (float) movieHeight / (float) heightSize;
            }
            scale = Math.max(scaleX, scaleY);
            int measureWidth, measuredHeight;
            if (widthMode == MeasureSpec.EXACTLY) {
                measureWidth = widthSize;
            } else {
                measureWidth = movieWidth;
            }
            if (heightMode == MeasureSpec.EXACTLY) {
                measuredHeight = heightSize;
            } else {
                measuredHeight = movieHeight;
            }
            setMeasuredDimension(measureWidth, measuredHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        // Turning the screen off stops frame requests; turning it on restarts them through
        // invalidateIfVisible.
        visible = screenState == View.SCREEN_STATE_ON;
        invalidateIfVisible();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        visible = visibility == View.VISIBLE;
        invalidateIfVisible();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        visible = visibility == View.VISIBLE;
        invalidateIfVisible();
    }

    /**
     * p is a fraction of one pass: with duration 800 and p 0.25, the movie is set to 200 ms. While
     * playing, the next onDraw replaces this with the clock time.
     */
    public void setPercent(float p) {
        if (mMovie != null && duration > 0) {
            percent = p;
            mMovie.setTime((int) (duration * p));
            invalidateIfVisible();
            if (listener != null) listener.onProgress(p);
        }
    }

    public void setGifResource(final int movieResourceId) {
        loadMovie(movieResourceId,null);
    }

    @Override
    public void setVisibility(int visibility) {
        // Updates the flag before the base class handles the change, so frame requests stop at
        // once when the view is hidden.
        visible = visibility == VISIBLE;
        super.setVisibility(visibility);
    }
}
