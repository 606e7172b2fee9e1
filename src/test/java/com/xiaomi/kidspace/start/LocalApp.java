package com.xiaomi.kidspace.start;

import com.tencent.mmkv.MMKV;
import com.xiaomi.businesslib.app.debug.DebugManager;
import com.xiaomi.children.app.App;

import java.io.IOException;
import java.io.UncheckedIOException;

import server.StandInServer;

/**
 * The manifest's App in the "local" environment, as the developer options' switch leaves it: the
 * stand-in server runs on a free port, and the stored environment and the local server's URL are in
 * place before App's own start reads them. Everything else is App's own start. The start command
 * and the job tests run the app through it ({@code @Config(application = LocalApp.class)}).
 */
public class LocalApp extends App {

    /** The stand-in backend this app talks to. */
    public static StandInServer server;

    @Override
    public void onCreate() {
        try {
            // A fresh server for each test, on the port the first took: the app's network clients
            // are process-wide and keep the address they were built with.
            int port = server == null ? 0 : server.port();
            if (server != null) {
                server.stop();
            }
            server = StandInServer.start(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // The device's ANDROID_ID, which every device has and Robolectric's settings leave unset
        // (the business header interceptor sends it with each request).
        android.provider.Settings.Secure.putString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "0a1b2c3d4e5f6071");
        MMKV.initialize(this);
        // LocalSettingManager.netEnvStatus's own store and key (its setter logs through
        // CommonApplication.instance, which is not set yet)
        MMKV.mmkvWithID("LocalSetting", MMKV.MULTI_PROCESS_MODE).encode("netEnvStatus", "local");
        DebugManager.INSTANCE.setLocalServerUrl(server.baseUrl());
        super.onCreate();
    }

    @Override
    public void onTerminate() {
        server.stop();
        super.onTerminate();
    }
}
