package com.xiaomi.children.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.miui.lib_arch.ArchApplication;
import com.tencent.mmkv.MMKV;
import com.xiaomi.businesslib.beans.ChildrenInfo;
import com.xiaomi.businesslib.view.wheel.dialog.DateTimeWheelDialogV2;
import com.xiaomi.children.guardian.model.GuardianViewModel;
import com.xiaomi.commonlib.http.DataResource;
import com.xiaomi.commonlib.http.HttpClientManager;
import com.xiaomi.commonlib.http.HttpExecutorHolder;
import com.xiaomi.kidspace.R;
import com.xiaomi.library.utils.ClickThrottle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Collections;

import app.context.ContextInitializer;
import app.core.PrefsUtils;
import network.CommonInterceptor;
import okhttp3.Interceptor;
import server.StandInServer;

/**
 * The child-info dialog: a name typed, a gender and a birthday picked on its date wheel and
 * submitted reach its listener, which saves them as the user centre does (GuardianViewModel ->
 * /api/child/info/save); the dialog keeps the picked birthday for the next wheel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ArchApplication.class)
public class AgeDialogTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        ContextInitializer.init(app);
        HttpClientManager.getInstance().init(server.baseUrl(), false,
                Collections.<Interceptor>singletonList(new CommonInterceptor()));
        HttpExecutorHolder.init(Runnable::run, Runnable::run);
        DataResource.init(Runnable::run, Runnable::run, new DataResource.ParamsProvider() {
            @Override
            public String getUserId() {
                return "";
            }

            @Override
            public String[] getExcludedParams() {
                return new String[0];
            }
        }, app);
    }

    @After
    public void tearDown() {
        server.stop();
        ClickThrottle.lastClickTime = 0;
    }

    /** A tap on a view of the dialog, later than the dialog's double-tap window. */
    private static void tap(View view) {
        ClickThrottle.lastClickTime = 0;
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Button button(View view) {
        if (view instanceof Button) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button b = button(((ViewGroup) view).getChildAt(i));
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    /** The dialog as the user centre opens it, its listener saving as the user centre does. */
    private static AgeDialog open(FragmentActivity activity) {
        AgeDialog dialog = new AgeDialog(activity);
        dialog.setListener(new AgeDialog.InfoListener() {
            @Override
            public void onInfoSaved(ChildrenInfo info) {
                new GuardianViewModel().updateChildInfo(info).observeForever(r -> { });
            }

            @Override
            public void onInfoRemoved(ChildrenInfo info) {
                new GuardianViewModel().clearChildInfo().observeForever(r -> { });
            }
        });
        dialog.setChildInfo(new ChildrenInfo());
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void submittedInfoIsSavedWithThePickedBirthday() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AgeDialog dialog = open(activity);

        ((EditText) dialog.findViewById(R.id.et_name)).setText("Mia");
        tap(dialog.findViewById(R.id.rb_female));
        tap(dialog.findViewById(R.id.tv_birthday));
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof DateTimeWheelDialogV2);
        DateTimeWheelDialogV2 wheel = (DateTimeWheelDialogV2) shown;
        Calendar birthday = Calendar.getInstance();
        birthday.clear();
        birthday.set(2018, Calendar.MAY, 20);
        wheel.setSelectedDate(birthday.getTime());
        tap(button(wheel.getWindow().getDecorView()));
        tap(dialog.findViewById(R.id.btn_submit));

        StandInServer.Received save = server.received().get(server.received().size() - 1);
        assertEquals("/api/child/info/save", save.path);
        assertEquals("Mia", save.query.get("nickName"));
        assertEquals("2", save.query.get("gender"));
        assertEquals(String.valueOf(birthday.getTimeInMillis()), save.query.get("birthday"));
        assertEquals(birthday.getTimeInMillis(),
                PrefsUtils.getDefaultLong(activity, "sp_age_dialog_last_time", -1));
    }

    @Test
    public void incompleteInfoIsSavedOnlyAfterSaveAnyway() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AgeDialog dialog = open(activity);

        ((EditText) dialog.findViewById(R.id.et_name)).setText("Leo");
        tap(dialog.findViewById(R.id.btn_submit));
        assertTrue(server.received().isEmpty());
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        tap(ask.findViewById(R.id.btn_cancel));

        StandInServer.Received save = server.received().get(server.received().size() - 1);
        assertEquals("/api/child/info/save", save.path);
        assertEquals("Leo", save.query.get("nickName"));
        assertFalse(save.query.containsKey("birthday"));
        assertFalse(save.query.containsKey("gender"));
    }

    @Test
    public void backLeavesTheSaveAnywayQuestionOpen() {
        AgeDialog dialog = open(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        ((EditText) dialog.findViewById(R.id.et_name)).setText("Leo");
        tap(dialog.findViewById(R.id.btn_submit));
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.onBackPressed();
        assertTrue(ask.isShowing());
    }
}
