package com.xiaomi.children.guardian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.miui.lib_arch.ArchApplication;
import com.miui.lib_common.setting.LocalSettingManager;
import com.xiaomi.businesslib.beans.ParentCenterInfo;
import com.xiaomi.businesslib.beans.PlayLimitInfo;
import com.xiaomi.children.guardian.model.GuardianViewModel;
import com.xiaomi.commonlib.http.DataResource;
import com.xiaomi.commonlib.http.HttpClientManager;
import com.xiaomi.commonlib.http.HttpExecutorHolder;
import com.xiaomi.commonlib.http.Resource;
import com.xiaomi.feature.account.AccountUtils;
import com.xiaomi.feature.account.data.UserInfo;
import com.xiaomi.passport.accountmanager.XiaomiAccountManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.context.ContextInitializer;
import app.parentcenter.ParentCenterRepository;
import network.CommonInterceptor;
import okhttp3.Interceptor;
import server.StandInServer;

/**
 * Play limits of the parent centre: GuardianViewModel saves them through ParentCenterRepository to
 * the stand-in server (/api/parents/playlimit/set), and the repository reads them back for the
 * signed-in user (/api/parents/center/home); signed out it hands out nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ArchApplication.class)
public class PlayLimitSaveTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        com.tencent.mmkv.MMKV.initialize(app);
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
    }

    @After
    public void tearDown() {
        server.stop();
        LocalSettingManager.INSTANCE.setSignIn(false);
        XiaomiAccountManager.get(RuntimeEnvironment.getApplication()).removeXiaomiAccount();
    }

    private static <T> T last(LiveData<T> data) {
        List<T> seen = new ArrayList<>();
        data.observeForever(seen::add);
        shadowOf(Looper.getMainLooper()).idle();
        return seen.isEmpty() ? null : seen.get(seen.size() - 1);
    }

    @Test
    public void savedLimitsComeBackForTheSignedInUser() {
        assertNull(ParentCenterRepository.getInstance().observeParentCenterInfo());

        XiaomiAccountManager.get(RuntimeEnvironment.getApplication())
                .addXiaomiAccount("kidspace", null, null, null);
        LocalSettingManager.INSTANCE.setSignIn(true);
        assertNotNull(AccountUtils.INSTANCE.buildUserInfoFromAccount());

        PlayLimitInfo limit = new PlayLimitInfo();
        limit.dayTimeLimit = 60 * 60 * 1000L;
        limit.episodeTimeLimit = 20 * 60 * 1000L;
        Resource<PlayLimitInfo> saved = last(new GuardianViewModel().updatePlayLimit(limit));
        assertTrue(String.valueOf(saved), saved.isSuccess());
        StandInServer.Received set = server.received().get(server.received().size() - 1);
        assertEquals("/api/parents/playlimit/set", set.path);
        assertEquals("3600000", set.query.get("dayTimeLimit"));

        ParentCenterInfo info = last(ParentCenterRepository.getInstance().observeParentCenterInfo());
        assertNotNull(info);
        assertEquals(60 * 60 * 1000L, info.playLimit.dayTimeLimit);
        assertEquals(20 * 60 * 1000L, ParentCenterRepository.getInstance().getPlayLimit().episodeTimeLimit);
    }
}
