/*
 * No-op DialogListener; a subclass can override just one of the two callbacks.
 */
package app.dialog;

import com.lanmera.baseapp.base.BaseDialog;

public class EmptyDialogListener implements DialogListener {
    @Override
    public void onShow(BaseDialog dialog) {

    }

    @Override
    public void onDismiss(BaseDialog dialog) {

    }
}
