package com.xiaomi.businesslib.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * A plain loading dialog (a spinner). showIfAlive and dismissDialog do nothing once the host
 * activity is finishing or gone, so late callbacks cannot crash it.
 */
public class CustomLoadingDialog extends Dialog {
    public CustomLoadingDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
    }

    private boolean hostAlive() {
        Context context = getContext();
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return !(context instanceof Activity) || !(((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
    }

    public void showIfAlive() {
        if (hostAlive() && !isShowing()) {
            show();
        }
    }

    public void dismissDialog() {
        if (isShowing() && hostAlive()) {
            dismiss();
        }
    }
}
