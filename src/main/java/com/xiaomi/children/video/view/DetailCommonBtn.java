/*
 * Abstract base for icon-and-title buttons on the detail page. Subclasses give a drawable id and a
 * title, and refreshContent puts them into the views bound in initViews. dispatchTouchEvent
 * records each event's screen position. onTouchEvent uses it to shrink the button to 0.9 on press,
 * but only if it has a click listener and the touch lies within its bounds. On release or cancel
 * the button grows back to 1.0. The animators are built in the constructor and cancelled when the
 * view leaves the window.
 */
package com.xiaomi.children.video.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.xiaomi.kidspace.R;

public abstract class DetailCommonBtn extends BaseFrameLayout {

    /**
     * Public so subclasses and callers can change them directly. Both are null until initViews
     * runs.
     */
    public ImageView iconImage;
    public TextView titleText;

    public DetailCommonBtn(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passes defStyleAttr 0, so no default style attribute is applied.
        this(context, attrs, 0);
    }


    public abstract int getImageDrawableId();

    public abstract String getBtnText();


    public DetailCommonBtn(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The animators are built once per view and reused for every touch.
        initAnimators();
    }

    /**
     * 缩小
     */
    private AnimatorSet scaleDownAnimator;

    /**
     * 恢复
     */
    private AnimatorSet scaleUpAnimator;
    /**
     * 触摸时手指的X坐标
     */
    private int rawTouchX;
    /**
     * 触摸是手指的Y坐标
     */
    private int rawTouchY;


    /**
     * 取消所有动画
     */
    private void cancelAnimators() {
        // Cancelling leaves the scale wherever the animation stopped.
        if (scaleDownAnimator != null) {
            scaleDownAnimator.cancel();
        }
        if (scaleUpAnimator != null) {
            scaleUpAnimator.cancel();
        }
    }

    /**
     * 触摸点是否在View上
     *
     * @return true:触摸点在view上 false：触摸点在view外
     */
    private boolean isTouchInView() {

        // 获取View栏的XY坐标
        int[] location = new int[2];
        // Screen coordinates are used to match getRawX and getRawY, which are also
        // screen-relative.
        getLocationOnScreen(location);

        int viewLocationX = location[0];
        int viewLocationY = location[1];

        // 触摸是否在View上
        return rawTouchX >= viewLocationX
            && rawTouchX <= viewLocationX + getMeasuredWidth()
            && rawTouchY >= viewLocationY
            && rawTouchY <= viewLocationY + getMeasuredHeight();
    }


    /**
     * 播放手指按下的动画
     */
    private void playPressDownAnimation() {
        // Without a click listener the button never shrinks.
        if (!hasOnClickListeners()) {
            return;
        }

        // 触摸点是否在View上
        if (isTouchInView()) {
            // 播放缩小的动画
            scaleDownAnimator.start();
        }
    }


    /**
     * 初始化动画
     */
    private void initAnimators() {
        // 按下时执行的动画
        createScaleDownAnimator();
        // 手指抬起时执行的动画
        createScaleUpAnimator();
    }

    /**
     * 抬手动画的缩放效果
     * 关键：scaleX和scaleY从0.9-1.0
     */
    private void createScaleUpAnimator() {
        scaleUpAnimator = new AnimatorSet();
        // The start value is fixed at 0.9, so playing this snaps the view to 0.9 first. That
        // happens even when the press-down shrink was skipped.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "scaleX", 0.9f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "scaleY", 0.9f, 1.0f);
        scaleUpAnimator.play(scaleX).with(scaleY);
        // Lasts 100 ms, the same as the shrink.
        scaleUpAnimator.setDuration(100);
    }

    /**
     * 按压时的缩放效果
     * 关键：scaleX和scaleY从1-0.9
     */
    private void createScaleDownAnimator() {
        scaleDownAnimator = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "scaleX", 1.0f, 0.9f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "scaleY", 1.0f, 0.9f);
        scaleDownAnimator.play(scaleX).with(scaleY);
        scaleDownAnimator.setDuration(100);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //记录手指触摸到屏幕时的X，Y坐标
        rawTouchX = (int) ev.getRawX();
        // The position is stored before super, because super.dispatchTouchEvent calls
        // onTouchEvent, and isTouchInView must see this event's coordinates.
        rawTouchY = (int) ev.getRawY();

        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void initViews() {
        iconImage = (ImageView) findViewById(R.id.btn_img);
        titleText = (TextView) findViewById(R.id.btn_title);

    }


    @Override
    protected void initListeners() {
        // Button content is filled here, so it needs initViews to have bound iconImage and
        // titleText first.
        refreshContent();
    }


    public void refreshContent() {
        // AppCompatResources loads the drawable, so vector resources work as well as bitmaps.
        iconImage.setImageDrawable(AppCompatResources.getDrawable(getContext(), getImageDrawableId()));
        titleText.setText(getBtnText());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 取消所有动画
        cancelAnimators();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 按下时的缩小动画
                playPressDownAnimation();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 抬起时的动画
                playPressUpAnimation();
                // The release animation runs on every up or cancel, whatever the listener or touch
                // position.
                break;
            default:
                break;
        }
        // The event still goes to the default handling, so clicks keep firing.
        return super.onTouchEvent(event);
    }

    private void playPressUpAnimation() {
        // 恢复的动画
        scaleUpAnimator.start();
    }
}
