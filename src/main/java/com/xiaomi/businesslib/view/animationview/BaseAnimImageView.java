/*
 * Base image view for press animations: it saves the raw screen position of every touch event
 * dispatched to it so subclasses can test, through isTouchInside, whether that point lies on the
 * view. It also holds an end listener that subclasses notify. Both constructors call init after
 * super, so subclass setup runs inside this constructor, before the subclass's own field
 * initializers.
 */
package com.xiaomi.businesslib.view.animationview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatImageView;

public class BaseAnimImageView extends AppCompatImageView {
    private int touchRawX;  //手指触碰屏幕时候的x坐标
    private int touchRawY;  //手指触碰屏幕是的y坐标
    protected OnAnimEndListener animEndListener;

    public BaseAnimImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        init();
    }

    public BaseAnimImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @CallSuper
    protected void init() {

    }

    protected boolean isTouchInside() {
        int[] location = new int[2];
        getLocationOnScreen(location);// 获取布局在屏幕中的位置
        int left = location[0];
        int top = location[1];
        int right = left + getMeasuredWidth();
        int bottom = top + getMeasuredHeight();
        // Bounds are inclusive: with left 100 and measured width 50, right is 150, and a touch at
        // x 150 still counts as inside.
        return !(touchRawX < left) && !(touchRawX > right)
                && !(touchRawY < top) && !(touchRawY > bottom);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {//记录点击屏幕的位置
        // The position is stored before super dispatch, so onTouchEvent in subclasses reads the
        // current event's position.
        touchRawX = (int) event.getRawX();
        touchRawY = (int) event.getRawY();
        return super.dispatchTouchEvent(event);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public interface OnAnimEndListener {
        void onAnimEnd();
    }

    public void setOnAnimEndListener(OnAnimEndListener animEndListener) {
        this.animEndListener = animEndListener;
    }
}
