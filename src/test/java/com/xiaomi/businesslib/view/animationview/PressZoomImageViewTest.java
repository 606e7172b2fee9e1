package com.xiaomi.businesslib.view.animationview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * Each press springs back and notifies only once its finger is lifted, the later ones as the first;
 * a cancelled press scales back without notifying.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PressZoomImageViewTest {

    private static void touch(View view, int action, long waitMs) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 50, 50, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(waitMs));
    }

    /** A clickable view on screen that counts its spring-back ends in {@code ends[0]}. */
    private static PressZoomImageView shownView(int[] ends) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PressZoomImageView view = new PressZoomImageView(activity, null);
        activity.setContentView(view, new ViewGroup.LayoutParams(100, 100));
        shadowOf(Looper.getMainLooper()).idle();
        view.setOnClickListener(v -> { });
        view.setOnAnimEndListener(() -> ends[0]++);
        return view;
    }

    @Test
    public void laterPressesWaitForTheFingerToLift() {
        int[] ends = new int[1];
        PressZoomImageView view = shownView(ends);

        for (int press = 1; press <= 3; press++) {
            touch(view, MotionEvent.ACTION_DOWN, 200);
            assertEquals("press " + press + ", the finger still down", press - 1, ends[0]);
            touch(view, MotionEvent.ACTION_UP, 3000);
            assertEquals(press, ends[0]);
        }
    }

    @Test
    public void aCancelledPressScalesBackWithoutNotifying() {
        int[] ends = new int[1];
        PressZoomImageView view = shownView(ends);

        touch(view, MotionEvent.ACTION_DOWN, 200);
        assertEquals(0.8f, view.getScaleX(), 0.01f);
        touch(view, MotionEvent.ACTION_CANCEL, 3000);

        assertEquals(1.0f, view.getScaleX(), 0.01f);
        assertEquals(1.0f, view.getScaleY(), 0.01f);
        assertEquals(0, ends[0]);
    }
}
