/*
 * A dialog that neither Back nor an outside touch dismisses, because onInit turns off both; its
 * layout resource is 0.
 */
package com.xiaomi.children.vip.widget;

import com.lanmera.baseapp.base.BaseDialog;

public class AutoRenewalDialog extends BaseDialog {



    @Override
    protected void onInit() {
        setCanceledOnTouchOutside(false);
        setCancelable(false);

    }

    @Override
    protected int getLayoutRes() {
        return 0;
    }

    protected AutoRenewalDialog() {
        super(null);
    }
}
