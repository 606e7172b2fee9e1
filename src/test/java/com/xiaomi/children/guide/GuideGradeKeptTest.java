package com.xiaomi.children.guide;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miui.lib_common.setting.LocalSettingManager;
import com.xiaomi.kidspace.R;
import com.xiaomi.kidspace.start.FromStart;
import com.xiaomi.kidspace.start.LocalApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The guide's grade page from the app's start: the grade picked from the settings the stand-in
 * sends stays picked when the guide is left and shown again, and the section shows that grade's
 * title and subtitle. (Its own class: the app's start runs once per JVM.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalApp.class, qualifiers = "w960dp-h600dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuideGradeKeptTest {

    @Test
    public void pickedGradeSurvivesLeavingTheGuide() throws Exception {
        ActivityController<IntroActivity> controller = FromStart.toGuide();
        IntroActivity guide = controller.get();
        FromStart.next(guide, 0);
        View second = guide.fragments.get(1).requireView();
        RecyclerView stages = second.findViewById(R.id.gradeRecyclerView);
        // the stand-in's grade options replace the built-in list
        FromStart.waitFor(() -> {
            FromStart.layout(guide);
            View row = stages.getLayoutManager().findViewByPosition(0);
            return row != null && "Grade".contentEquals(((TextView) row.findViewById(R.id.tv_title)).getText());
        });
        RecyclerView grades = stages.getLayoutManager().findViewByPosition(0).findViewById(R.id.recycle_view);
        FromStart.layout(guide);
        grades.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_title).performClick();
        FromStart.settle();
        assertEquals("Grade 1", LocalSettingManager.INSTANCE.getGradeName());
        assertEquals("Grade 1 lessons", ((TextView) second.findViewById(R.id.text_title_sec2)).getText().toString());
        assertEquals("Reading, sums and science for grade 1",
                ((TextView) second.findViewById(R.id.text_subtitle_sec2)).getText().toString());
        FromStart.layout(guide);
        FromStart.screenshot(guide, null, "guide-grade-picked");

        // the child leaves the guide and comes back to it
        controller.pause().stop().restart().start().resume();
        FromStart.settle();
        assertEquals("Grade 1", LocalSettingManager.INSTANCE.getGradeName());
        assertEquals("1", LocalSettingManager.INSTANCE.getGrade());
    }
}
