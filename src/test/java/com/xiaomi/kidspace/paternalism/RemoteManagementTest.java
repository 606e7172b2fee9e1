package com.xiaomi.kidspace.paternalism;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.fenrerex.http.HttpConfig;
import com.fenrerex.http.HttpManager;
import com.miui.lib_arch.ArchApplication;
import com.miui.lib_common.setting.LocalSettingManager;
import com.tencent.mmkv.MMKV;
import com.xiaomi.children.HomeMainActivity;
import com.xiaomi.kidspace.R;
import com.xiaomi.kidspace.paternalism.widget.FragmentItemView;
import com.xiaomi.kidspace.paternalism.bean.QrBindingResult;
import com.xiaomi.kidspace.paternalism.bean.ResponseQrcodeBen;
import com.xiaomi.kidspace.start.FromStart;
import com.xiaomi.kidspace.start.LocalApp;
import com.xiaomi.talvorix.paternalism.viewmodel.RemoteManagementViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import app.core.AppContextHolder;
import server.StandInServer;

/**
 * Remote management: the view model asks the stand-in server for a binding QR code
 * (/api/edu/controls/qrcode), polls the binding result, shows the parent once the code is scanned,
 * and an unbinding (/api/edu/controls/unbinding) takes the parent off again. From the app's start,
 * signed in, the parent centre's remote management switched on draws the code's picture.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ArchApplication.class)
public class RemoteManagementTest {
    private StandInServer server;
    private RemoteManagementViewModel model;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (app instanceof LocalApp) {
            return; // the app's own start set up its server and clients
        }
        server = StandInServer.start(0);
        MMKV.initialize(app);
        AppContextHolder.init(app, false);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // The client is a process singleton; a fresh one points at this test's server.
        Field instance = HttpManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        HttpManager.getInstance().init(app, new HttpConfig.Builder().baseUrl(server.baseUrl()).build());
        model = new RemoteManagementViewModel();
    }

    @After
    public void tearDown() {
        if (model != null) {
            model.getHandler().removeCallbacksAndMessages(null);
        }
        RxJavaPlugins.reset();
        if (server != null) {
            server.stop();
        }
    }

    private static void wait(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void qrCodeBindsTheParentAndUnbindingRemovesIt() {
        model.bindingRequest();
        wait(1);
        ResponseQrcodeBen qr = model.getQrcodeLiveData().getValue();
        assertNotNull(qr);
        assertEquals(qr.getBinding_tid(), LocalSettingManager.INSTANCE.getBindingTip());
        QrBindingResult none = model.getBindingResultLiveData().getValue();
        assertNotNull(none);
        assertTrue(none.getBindings().isEmpty());

        // The parent scans the code; the next poll (3 s later) shows the binding.
        assertTrue(server.scanQrCode(qr.getBinding_tid(), "Dad"));
        wait(4);
        QrBindingResult bound = model.getBindingResultLiveData().getValue();
        assertEquals(1, bound.getBindings().size());
        assertEquals("Dad", bound.getBindings().get(0).getWx_nickname());
        assertEquals(1, LocalSettingManager.INSTANCE.getRemoteBindCount());

        model.unbind(qr.getBinding_tid());
        wait(1);
        assertEquals(0, model.getBindingResultLiveData().getValue().getBindings().size());
        assertEquals("/api/edu/controls/unbinding", server.received().stream()
                .filter(r -> r.path.endsWith("unbinding")).findFirst().get().path);
    }

    @Test
    @Config(application = LocalApp.class)
    public void switchingRemoteManagementOnShowsTheQrCode() {
        HomeMainActivity home = FromStart.toHome();
        FromStart.signIn(home);
        while (shadowOf(home).getNextStartedActivity() != null) {
            // what the start and the sign-in asked for
        }
        home.findViewById(R.id.btn_parental).performClick();
        FromStart.settle();
        Intent started = shadowOf(home).getNextStartedActivity();
        PaternalismActivity centre = Robolectric.buildActivity(PaternalismActivity.class, started).setup().get();
        FromStart.settle();
        PaternalismScreenTest.tapMenu(centre, 3);
        FragmentItemView open = centre.findViewById(R.id.fiv_open_remote);
        open.getSwitchButton().performClick();
        ImageView qr = centre.findViewById(R.id.iv_paternalism_remote_qr);
        FromStart.waitFor(() -> qr.getDrawable() instanceof BitmapDrawable);
        assertTrue("the QR code's picture is drawn, not its placeholder", qr.getDrawable() instanceof BitmapDrawable);
    }
}
