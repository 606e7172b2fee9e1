package com.lanmera.baseapp.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import app.dialog.DialogListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's dialogs: the content comes from {@link #getLayoutRes()}, {@link #onInit()}
 * runs once it is set, and {@link #isFullScreen()} stretches the window over the screen.
 */
public abstract class BaseDialog extends Dialog {
    private final List<DialogListener> listeners = new ArrayList<>();

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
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
