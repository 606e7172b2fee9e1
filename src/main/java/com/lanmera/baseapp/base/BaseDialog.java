package com.lanmera.baseapp.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.dialog.DialogListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's dialogs: the content comes from {@link #getLayoutRes()}, {@link #onInit()}
 * runs once it is set, and {@link #isFullScreen()} stretches the window over the screen.
 */
public abstract class BaseDialog extends Dialog {
    private final List<DialogListener> listeners = new ArrayList<>();
    /** The activity the dialog was made for (null when it was made from another context). */
    protected final WeakReference<Activity> ownerActivity;

    public BaseDialog(Context context) {
        super(context);
        ownerActivity = new WeakReference<>(activityOf(context));
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        ownerActivity = new WeakReference<>(activityOf(context));
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    protected abstract int getLayoutRes();

    protected void onInit() {
    }

    protected boolean isFullScreen() {
        return false;
    }

    /** How much the window dims what lies behind it; below 0 keeps the theme's dim. */
    protected float getDimAmount() {
        return -1f;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        int layout = getLayoutRes();
        if (layout != 0) {
            setContentView(layout);
        }
        Window window = getWindow();
        if (isFullScreen() && window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        if (window != null && getDimAmount() >= 0) {
            window.setDimAmount(getDimAmount());
        }
        onInit();
    }

    /** Hides the status and navigation bars over the dialog's window (they come back on a swipe). */
    protected void hideSystemUi() {
        Window window = getWindow();
        if (window != null) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /** The listener hears each show and each dismiss of a showing dialog. */
    public void addListener(DialogListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    @Override
    public void show() {
        super.show();
        for (DialogListener l : new ArrayList<>(listeners)) {
            l.onShow(this);
        }
    }

    @Override
    public void dismiss() {
        boolean wasShowing = isShowing();
        super.dismiss();
        if (wasShowing) {
            for (DialogListener l : new ArrayList<>(listeners)) {
                l.onDismiss(this);
            }
        }
    }
}
