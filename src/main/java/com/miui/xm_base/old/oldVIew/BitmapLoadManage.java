package com.miui.xm_base.old.oldVIew;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads installed apps' icons off the main thread into list rows, with a small cache by package.
 * While paused (a list is flinging) requests wait and are served on resume; a row reused for
 * another package before its icon arrives keeps the newer request.
 */
public class BitmapLoadManage {
    private static BitmapLoadManage instance;

    private final Context context;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Drawable> cache = new LinkedHashMap<String, Drawable>(32, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, Drawable> eldest) {
            return size() > 64;
        }
    };
    private final Map<ImageView, String> pending = new LinkedHashMap<>();
    private final Map<ImageView, String> requested = new WeakHashMap<>();
    private boolean paused;

    private BitmapLoadManage(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized BitmapLoadManage getInstance(Context context) {
        if (instance == null) {
            instance = new BitmapLoadManage(context);
        }
        return instance;
    }

    /** Shows the package's icon in {@code target}, {@code defaultRes} until (or unless) found. */
    public void loadImage(String packageName, ImageView target, int defaultRes) {
        Drawable cached = packageName == null ? null : cache.get(packageName);
        if (cached != null) {
            requested.remove(target);
            pending.remove(target);
            target.setImageDrawable(cached);
            return;
        }
        target.setImageResource(defaultRes);
        if (packageName == null) {
            return;
        }
        requested.put(target, packageName);
        if (paused) {
            pending.put(target, packageName);
            return;
        }
        executor.execute(() -> {
            Drawable icon;
            try {
                icon = context.getPackageManager().getApplicationIcon(packageName);
            } catch (PackageManager.NameNotFoundException e) {
                return;
            }
            main.post(() -> {
                cache.put(packageName, icon);
                if (packageName.equals(requested.get(target))) {
                    target.setImageDrawable(icon);
                }
            });
        });
    }

    public void pauseLoading() {
        paused = true;
    }

    public void resumeLoading() {
        paused = false;
        Map<ImageView, String> waiting = new LinkedHashMap<>(pending);
        pending.clear();
        for (Map.Entry<ImageView, String> entry : waiting.entrySet()) {
            Drawable placeholder = entry.getKey().getDrawable();
            loadImage(entry.getValue(), entry.getKey(), 0);
            if (entry.getKey().getDrawable() == null) {
                entry.getKey().setImageDrawable(placeholder);
            }
        }
    }
}
