/*
 * Callbacks reporting when a BaseDialog is shown and when it is dismissed.
 */
package app.dialog;

import com.lanmera.baseapp.base.BaseDialog;

public interface DialogListener {
    void onShow(BaseDialog dialog);

    void onDismiss(BaseDialog dialog);
}
