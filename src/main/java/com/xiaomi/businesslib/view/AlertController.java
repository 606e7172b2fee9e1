/*
 * Shows and hides an alert view that is inflated lazily from a ViewStub. show() inflates the stub
 * on first use, makes the view VISIBLE and passes it to the registered listener. hide() sets the
 * view GONE and never inflates it.
 */
package com.xiaomi.businesslib.view;

import android.view.View;
import android.view.ViewStub;

import java.util.Objects;

public class AlertController {
    private final ViewStub stub;
    private OnAlertListener listener;
    private View alertView;
    private Object alertData;

    public AlertController(ViewStub alertView) {
        Objects.requireNonNull(alertView, "view is null");
        this.stub = alertView;
        updateVisibility(false, false);
    }

    private void updateVisibility(boolean visible, boolean lazyAlert) {
        // Inflation needs the stub to still have a parent, because inflate() removes the stub from
        // the tree; this guard keeps a second inflate from running.
        if (visible && alertView == null && stub.getParent() != null) {
            alertView = stub.inflate();
        }
        if (alertView == null) {
            return;
        }
        alertView.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible && lazyAlert && listener != null) {
            listener.onAlert(alertView, alertData);
        }
        alertData = null;
    }

    public void hide() {
        updateVisibility(false, false);
    }

    public boolean isShowing() {
        return alertView != null && alertView.getVisibility() == View.VISIBLE;
    }

    public <T> AlertController setAlertListener(OnAlertListener<T> onAlert) {
        this.listener = onAlert;
        return this;
    }

    public void show() {
        updateVisibility(true, true);
    }

    public interface OnAlertListener<T> {
        void onAlert(View alertView, T data);
    }
}
