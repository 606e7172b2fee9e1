package com.miui.lib_net;

import static org.junit.Assert.assertSame;

import com.xiaomi.kidspace.start.LocalApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app's start hands the network library its context. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalApp.class)
public class AppContextTest {

    @Test
    public void theAppsStartGivesTheNetworkLibraryItsContext() {
        assertSame(RuntimeEnvironment.getApplication(), AppContext.getContext());
    }
}
