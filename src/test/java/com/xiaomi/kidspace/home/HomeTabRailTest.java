package com.xiaomi.kidspace.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xiaomi.kidspace.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

/** The home's left rail: the selected tab opens at once, a tap on another tab moves the selection. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeTabRailTest {

    @Test
    public void selectedTabOpensAndATapSwitchesTab() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeTabEntity study = new HomeTabEntity("tv_study", "study", R.drawable.ic_home_study_select,
                R.drawable.ic_home_study_unselect, "1", "#5473B3", "#ffffff", null, null, null, null,
                R.drawable.select_bg_layer_list, 0, true);
        HomeTabEntity app = new HomeTabEntity("tv_app", "apps", R.drawable.ic_home_three_select,
                R.drawable.ic_home_three_unselect, "2", "#5473B3", "#ffffff", null, null, null, null,
                R.drawable.select_bg_layer_list, 0, false);
        List<String> opened = new ArrayList<>();
        HomeTabAdapter adapter = new HomeTabAdapter(Arrays.asList(study, app), (action, id, tab) -> {
            opened.add(action + ":" + id);
            return Unit.INSTANCE;
        });
        RecyclerView rail = new RecyclerView(activity);
        rail.setLayoutManager(new LinearLayoutManager(activity));
        rail.setAdapter(adapter);
        activity.setContentView(rail);
        rail.measure(0, 0);
        rail.layout(0, 0, 200, 800);

        assertEquals(Arrays.asList("tv_study:1"), opened);
        assertEquals("apps", ((TextView) rail.getChildAt(1).findViewById(R.id.tv_study)).getText().toString());

        rail.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("tv_study:1", "tv_app:2"), opened);
        assertTrue(app.isSelected());
        assertFalse(study.isSelected());

        // a tap on the tab already shown opens nothing again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        rail.getChildAt(1).performClick();
        assertEquals(2, opened.size());
    }
}
