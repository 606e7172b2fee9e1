package com.xiaomi.children.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.miui.lib_common.CommonApplication;
import com.miui.lib_common.setting.LocalSettingManager;
import com.xiaomi.children.app.router.Router;
import com.xiaomi.kidspace.R;
import com.xiaomi.kidspace.guide.CustomViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The first-run guide: the intro page, then the grade picked and stored, then the kid home. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class GuideTest {

    @Test
    public void introThenGradeThenHome() {
        com.tencent.mmkv.MMKV.initialize(RuntimeEnvironment.getApplication());
        Router.getInstance().initWelviLio(RuntimeEnvironment.getApplication());
        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class).setup().get();
        CustomViewPager pager = activity.findViewById(R.id.vp_guide);
        assertEquals(0, pager.getCurrentItem());

        activity.fragments.get(0).requireView().findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());

        // second page: the stages and their grades; "小学" (row 1), "二年级" (its second grade)
        View second = activity.fragments.get(1).requireView();
        layout(activity.getWindow().getDecorView());
        RecyclerView stages = second.findViewById(R.id.gradeRecyclerView);
        View primary = stages.getLayoutManager().findViewByPosition(1);
        assertNotNull(primary);
        RecyclerView grades = primary.findViewById(R.id.recycle_view);
        layout(activity.getWindow().getDecorView());
        grades.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_title).performClick();
        assertEquals("22", LocalSettingManager.INSTANCE.getGrade());
        assertEquals("二年级", LocalSettingManager.INSTANCE.getGradeName());

        second.findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the guide hands on to the home", home);
        assertEquals("com.xiaomi.children.HomeMainActivity", home.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1920, 1200);
    }
}
