package net.app;

import android.content.Context;

/**
 * The net layer's configuration holder: App hands it the application context (and an optional
 * configuration object, null from App) once at start.
 */
public final class NetConfig {
    private static final NetConfig INSTANCE = new NetConfig();

    private Context context;
    private Object config;

    private NetConfig() {
    }

    public static NetConfig getInstance() {
        return INSTANCE;
    }

    public void init(Context context, Object config) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.config = config;
    }

    public Context getContext() {
        return context;
    }

    public Object getConfig() {
        return config;
    }
}
