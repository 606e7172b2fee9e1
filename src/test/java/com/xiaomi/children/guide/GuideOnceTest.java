package com.xiaomi.children.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.xiaomi.children.HomeMainActivity;
import com.xiaomi.kidspace.R;
import com.xiaomi.kidspace.start.FromStart;
import com.xiaomi.kidspace.start.LocalApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The first-run guide ends on the home: after the guide's pages the home shows the grade overlay
 * and, on a ROM app (as under Robolectric), the parental-control one; tapping through it ends the
 * guide, so the next launch goes straight to the home. (Its own class: the app's start runs once
 * per JVM.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalApp.class, qualifiers = "w960dp-h600dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuideOnceTest {

    @Test
    public void guideEndsAtTheHomeOverlayAndTheNextLaunchGoesHome() throws Exception {
        HomeMainActivity home = FromStart.toHome();
        View grade = home.findViewById(R.id.guide_grade);
        assertNotNull("the home shows the grade guide over its rail", grade);
        FromStart.screenshot(home, null, "guide-overlay-on-home");
        grade.findViewById(R.id.btn_grade_patl).performClick();
        FromStart.settle();
        View parental = home.findViewById(R.id.guide_paternalism);
        assertNotNull("on a ROM app (the launcher's check) the parental-control guide follows", parental);
        parental.findViewById(R.id.btn_guide_patl).performClick();
        FromStart.settle();
        assertNull(home.findViewById(R.id.guide_grade));
        assertNull(home.findViewById(R.id.guide_paternalism));

        ShadowDialog.reset();
        Activity splash = FromStart.launchAndAgree();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("the second launch goes to the home", HomeMainActivity.class.getName(),
                next.getComponent().getClassName());
    }
}
