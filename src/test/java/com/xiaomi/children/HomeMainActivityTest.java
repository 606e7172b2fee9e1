package com.xiaomi.children;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miui.lib_common.CommonApplication;
import com.xiaomi.children.app.router.Router;
import com.xiaomi.kidspace.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The kid home before privacy consent: the rail holds only the study tab and its rows fill the
 * content; the parental button, with no screen lock set, offers to set one, and "skip" opens the
 * parent centre.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class HomeMainActivityTest {

    @Test
    public void railBeforeConsentAndParentalButton() {
        com.tencent.mmkv.MMKV.initialize(RuntimeEnvironment.getApplication());
        app.context.ContextInitializer.init(RuntimeEnvironment.getApplication());
        Router.getInstance().initWelviLio(RuntimeEnvironment.getApplication());
        // as App does, with the stand-in server's address (not started: the rows' request fails)
        try {
            com.fenrerex.http.HttpManager.getInstance().init(RuntimeEnvironment.getApplication(),
                    new com.fenrerex.http.HttpConfig.Builder().baseUrl("http://127.0.0.1:18080/").build());
        } catch (RuntimeException alreadyInitialised) {
            // an earlier test in this JVM set it up (it accepts one init only)
        }
        HomeMainActivity activity = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView rail = activity.findViewById(R.id.recycler_view_tab);
        assertEquals("only the study tab until consent", 1, rail.getAdapter().getItemCount());
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1920, 1200);
        TextView tab = rail.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_study);
        assertEquals("学习中心", tab.getText().toString());
        assertNotNull("the study tab's rows are in the content",
                activity.getSupportFragmentManager().findFragmentByTag("kid_home_tab_MainFragment_1"));

        activity.findViewById(R.id.btn_parental).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog setPassword = ShadowDialog.getLatestDialog();
        assertNotNull("no screen lock: the set-password dialog", setPassword);
        assertTrue(setPassword.isShowing());
        assertEquals(activity.getString(R.string.set_password_dialog_title),
                ((TextView) setPassword.findViewById(R.id.tv_title)).getText().toString());

        setPassword.findViewById(R.id.btn_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("skipping still opens the parent centre", next);
        assertEquals("com.xiaomi.kidspace.paternalism.PaternalismActivity", next.getComponent().getClassName());
    }
}
