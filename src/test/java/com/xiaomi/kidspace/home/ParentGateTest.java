package com.xiaomi.kidspace.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.xiaomi.children.app.router.Router;
import com.xiaomi.kidspace.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import app.core.AppContextHolder;
import monitor.ActivityTracker;

/**
 * The router's parental gate: a route built with showLockView() puts the multiplication quiz over
 * the top activity, a wrong answer keeps the page closed, the right one opens it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ParentGateTest {

    private static final List<String> NUMERALS =
            Arrays.asList("零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖");

    /** The app's router over a fresh activity tracker. */
    private static void startRouter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app, false);
        // the tracker is a process-wide singleton: one left by an earlier test watches another
        // application, so this test starts from a fresh one
        java.lang.reflect.Field tracker = ActivityTracker.class.getDeclaredField("instance");
        tracker.setAccessible(true);
        tracker.set(null, null);
        ActivityTracker.getInstance().register();
        Router.getInstance().initWelviLio(app);
    }

    @Test
    public void quizGuardsTheParentCentreRoute() throws Exception {
        startRouter();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        Router.getInstance().build(Router.PATH.PATERNALISM).showLockView().setContext(activity).navigation();
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        TextView question = root.findViewById(R.id.tv_calculator);
        assertNotNull("the quiz is shown over the activity", question);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // a wrong first digit: shaken off, a new question, the page stays closed
        int answer = answerOf(question.getText().toString());
        int wrong = (String.valueOf(answer).charAt(0) - '0') % 9 + 1;
        tapKey(root, wrong);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // solved: the route goes on (routes set up by other tests in this JVM may add gates of
        // their own, each a quiz of its own)
        for (int gate = 0; gate < 5 && question != null; gate++) {
            answer = answerOf(question.getText().toString());
            for (char c : String.valueOf(answer).toCharArray()) {
                tapKey(root, c - '0');
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            question = root.findViewById(R.id.tv_calculator);
        }
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the right answer opens the parent centre", started);
        assertEquals("com.xiaomi.kidspace.paternalism.PaternalismActivity", started.getComponent().getClassName());
        assertNull("the quiz is gone", root.findViewById(R.id.tv_calculator));
    }

    /** With no activity of the app on screen the quiz can't show, and the gated page stays closed. */
    @Test
    public void gatedRouteFromTheBackgroundStaysClosed() throws Exception {
        startRouter();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().pause().stop().get();

        Router.getInstance().build(Router.PATH.PATERNALISM).showLockView().setContext(activity).navigation();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** "叁  X  柒  =  " gives 21. */
    public static int answerOf(String question) {
        String[] parts = question.replace("=", "").trim().split("\\s+X\\s+");
        return NUMERALS.indexOf(parts[0].trim()) * NUMERALS.indexOf(parts[1].trim());
    }

    /** Keys 1..9 then 0, five to a row. */
    public static void tapKey(View root, int digit) {
        RecyclerView keyboard = root.findViewById(R.id.rv_keyboard);
        root.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1280, 800);
        View key = keyboard.getLayoutManager().findViewByPosition(digit == 0 ? 9 : digit - 1);
        float x = key.getLeft() + key.getWidth() / 2f;
        float y = key.getTop() + key.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        keyboard.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        keyboard.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
