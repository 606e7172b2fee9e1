package com.xiaomi.children.app;

import static org.junit.Assert.assertFalse;

import android.os.SystemClock;

import com.miui.lib_common.setting.LocalSettingManager;
import com.tencent.mmkv.MMKV;
import com.xiaomi.kidspace.start.FromStart;
import com.xiaomi.kidspace.start.LocalApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.ThreadPoolExecutor;

import app.core.ThreadUtils;

/** The app started again within one boot: the boot time it works out is not taken for a new boot. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BootTimeTest.RestartedApp.class)
public class BootTimeTest {

    /** An earlier start in this boot stored the boot time, its clocks read a millisecond apart. */
    public static class RestartedApp extends LocalApp {
        @Override
        public void onCreate() {
            MMKV.initialize(this);
            MMKV.mmkvWithID("LocalSetting", MMKV.MULTI_PROCESS_MODE)
                    .encode("bootTime", System.currentTimeMillis() - SystemClock.elapsedRealtime() - 1);
            super.onCreate();
        }
    }

    @Test
    public void aRestartInTheSameBootSetsNoBootFlag() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) ThreadUtils.getCachePool();
        FromStart.waitFor(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
        assertFalse(LocalSettingManager.getBootFlag());
    }
}
