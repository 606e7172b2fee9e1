/*
 * Shows a centered, non-cancelable alert that displays a caller-supplied message over a 60% dimmed
 * background. The status bar is switched to dark before the dialog appears, then to light once it
 * is showing, with the navigation bar hidden in between.
 */
package com.xiaomi.children.guardian.eyecare;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.lanmera.baseapp.base.BaseDialog;
import com.xiaomi.kidspace.R;
import com.xiaomi.library.utils.WindowUtils;

public class EyeCareDialog extends BaseDialog {

    String message;

    public EyeCareDialog(Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_eyecare_alert);
        ((TextView) findViewById(R.id.textView)).setText(message);

        // Back press and outside taps cannot close it, so it is dismissed only by code.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        applyWindowStyle();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_eyecare_alert;
    }

    @Override
    public void show() {
        WindowUtils.setDarkStatusBar(getWindow());
        // The window exists only after super.show(), so the navigation bar is hidden and the
        // status bar restyled after it.
        super.show();
        WindowUtils.hideNavigationBar(getWindow());
        WindowUtils.setLightStatusBar(getWindow());
    }

    protected void applyWindowStyle() {
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setDimAmount(0.6f);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
    }
}
