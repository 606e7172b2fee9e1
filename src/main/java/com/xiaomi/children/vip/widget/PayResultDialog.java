/*
 * A dialog with a three-value payment State enum and a listener setter. The listener interface
 * declares no methods, and show only delegates to BaseDialog.
 */
package com.xiaomi.children.vip.widget;

import com.lanmera.baseapp.base.BaseDialog;

public class PayResultDialog extends BaseDialog {

    public enum State {
        PAYING, SUCCESS, FAILED
    }

    public interface OnPayResultListener {
    }
    private OnPayResultListener listener;


    @Override
    protected int getLayoutRes() {
        return 0;
    }



    @Override
    public void show() {
        super.show();
    }

    public void setListener(OnPayResultListener listener) {
        this.listener = listener;
    }

    protected PayResultDialog() {
        super(null);
    }
}
