package com.xiaomi.children.guardian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.miui.lib_arch.ArchApplication;
import com.miui.lib_common.setting.LocalSettingManager;
import com.tencent.mmkv.MMKV;
import com.xiaomi.businesslib.beans.ViewedVideoBean;
import com.xiaomi.children.guardian.model.BlackListHelper;
import com.xiaomi.children.guardian.model.BlackListModel;
import com.xiaomi.commonlib.http.DataResource;
import com.xiaomi.commonlib.http.HttpClientManager;
import com.xiaomi.commonlib.http.HttpExecutorHolder;
import com.xiaomi.feature.account.AccountUtils;
import com.xiaomi.feature.account.data.UserInfo;
import com.xiaomi.kidspace.R;
import com.xiaomi.passport.accountmanager.XiaomiAccountManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import app.context.ContextInitializer;
import network.CommonInterceptor;
import okhttp3.Interceptor;
import server.StandInServer;

/**
 * The parent centre's blacklist: BlackListHelper asks for sign-in, then for confirmation, and the
 * confirmed title goes to /api/user/blacklist/add on the stand-in server; BlackListModel then
 * finds it in the list it loads back, and a confirmed delete takes it out again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ArchApplication.class)
public class BlackListTest {
    private StandInServer server;
    private FragmentActivity activity;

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
                UserInfo user = AccountUtils.INSTANCE.getUserInfo();
                return user == null ? "" : user.getUserId();
            }

            @Override
            public String[] getExcludedParams() {
                return new String[0];
            }
        }, app);
        BlackListModel.getInstance().init(app);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
        LocalSettingManager.INSTANCE.setSignIn(false);
        XiaomiAccountManager.get(RuntimeEnvironment.getApplication()).removeXiaomiAccount();
    }

    private static void confirmLatestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signedOutAsksToSignInAndSignedInAddsAndDeletes() {
        BlackListHelper.addBlackList("101", "Little Fox Counts", activity, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        assertTrue(server.received().isEmpty());

        XiaomiAccountManager.get(RuntimeEnvironment.getApplication())
                .addXiaomiAccount("kidspace", null, null, null);
        LocalSettingManager.INSTANCE.setSignIn(true);
        UserInfo user = AccountUtils.INSTANCE.buildUserInfoFromAccount();
        BlackListModel.getInstance().loadData(user);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(BlackListModel.getInstance().containVideo("101"));

        BlackListHelper.addBlackList("101", "Little Fox Counts", activity, false);
        confirmLatestDialog();
        StandInServer.Received add = server.received().get(server.received().size() - 1);
        assertEquals("/api/user/blacklist/add", add.path);
        assertEquals("101", add.query.get("mediaIds"));
        BlackListModel.getInstance().refreshData();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(BlackListModel.getInstance().containVideo("101"));

        ViewedVideoBean listed = BlackListModel.getInstance().getVideoLiveData().getValue().content.get(0);
        BlackListHelper.deleteBlackList(activity, Collections.singletonList(listed), false);
        confirmLatestDialog();
        BlackListModel.getInstance().refreshData();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(BlackListModel.getInstance().containVideo("101"));
    }
}
