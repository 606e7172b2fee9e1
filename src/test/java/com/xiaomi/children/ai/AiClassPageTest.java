package com.xiaomi.children.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xiaomi.children.video.VideoPlayerActivity;
import com.xiaomi.kidspace.R;
import com.xiaomi.kidspace.start.LocalApp;
import com.xiaomi.kidspace.start.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The AI class page (the player screen for media type 4) as a class card opens it: it asks the
 * stand-in for the class's detail and shows its lessons and its goal; a goal opens the goal's
 * videos and a lesson opens the lesson player.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = LocalApp.class, qualifiers = "w800dp-h400dp-land")
public class AiClassPageTest {

    @Test
    public void theClassPageShowsItsLessonsAndGoal() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class);
        intent.putExtra("mediaId", "302");
        intent.putExtra("mediaType", 4);
        VideoPlayerActivity page = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        RecyclerView lessons = page.findViewById(R.id.rv_media_info);
        View goal = page.findViewById(R.id.sb_target_1);
        // the header and the class's three lessons
        waitFor(() -> lessons.getAdapter() != null && lessons.getAdapter().getItemCount() == 4
                && goal.getVisibility() == View.VISIBLE);
        assertTrue(LocalApp.server.received().stream().anyMatch(r -> r.path.equals("/api/ertong/ai/v")));
        assertEquals(4, lessons.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, goal.getVisibility());
        assertEquals("Learn", ((TextView) goal).getText().toString());
        assertNotNull("the back button has a picture", ((ImageView) page.findViewById(R.id.iv_video_back)).getDrawable());
        Screens.save(page, null, new java.io.File("target/screens/ai-class-page.png"));

        goal.performClick();
        Intent filter = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the goal opens its videos", filter);
        assertEquals("com.xiaomi.children.search.activity.FilterVideosActivity", filter.getComponent().getClassName());
        assertEquals("1", filter.getStringExtra("goals_id"));

        // the lessons take taps through the list's touch listener
        View first = lessons.findViewHolderForAdapterPosition(1).itemView;
        float x = first.getLeft() + first.getWidth() / 2f, y = first.getTop() + first.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        lessons.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        lessons.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        idle();
        Intent lesson = shadowOf(page).getNextStartedActivity();
        assertNotNull("a lesson opens the lesson player", lesson);
        assertEquals(AiPlayerActivity.class.getName(), lesson.getComponent().getClassName());
        assertEquals("302", lesson.getStringExtra("mediaId"));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
    }

    /** Rounds of the looper, not a wall-clock deadline: a busy machine fits fewer rounds in 10 s. */
    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
