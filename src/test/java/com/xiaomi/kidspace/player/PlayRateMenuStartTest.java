package com.xiaomi.kidspace.player;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.mi.playerlib.MediaDataManager;
import com.mi.playerlib.R;
import com.mi.playerlib.VideoPlayRateView;
import com.xiaomi.businesslib.beans.PlayRateBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The player's rate menu: opening lists the rates; tapping one stores it as the play rate. */
@RunWith(RobolectricTestRunner.class)
public class PlayRateMenuStartTest {

    @Test
    public void tappingARateInTheMenuSetsThePlayRate() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        VideoPlayRateView menu = new VideoPlayRateView(activity);
        root.addView(menu, new FrameLayout.LayoutParams(1280, 720));
        MediaDataManager.getInstance().setPlayRate(PlayRateBean.PlayRateType.SPEED_1_POSIT_0);

        menu.onMenuShowStart();
        RecyclerView list = menu.findViewById(R.id.menu_rv);
        list.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1280, 720);
        assertEquals(5, list.getAdapter().getItemCount());

        // the second row is 1.5x
        View row = list.getChildAt(1);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));

        assertEquals(PlayRateBean.PlayRateType.SPEED_1_POSIT_5, MediaDataManager.getInstance().getPlayRate());
    }
}
