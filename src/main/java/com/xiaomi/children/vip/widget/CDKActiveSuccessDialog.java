/*
 * A BaseDialog subclass whose layout resource is 0 and whose constructor passes null upward.
 */
package com.xiaomi.children.vip.widget;

import com.lanmera.baseapp.base.BaseDialog;

public class CDKActiveSuccessDialog extends BaseDialog {
    @Override
    protected int getLayoutRes() {
        return 0;
    }

    protected CDKActiveSuccessDialog() {
        super(null);
    }
}
