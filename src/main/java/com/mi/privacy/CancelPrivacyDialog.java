/*
 * Confirmation dialog for withdrawing privacy consent, built through its Builder. The constructor
 * adds a custom content view and sets the title, both button labels and non-cancelable outside
 * touches on the builder, then keeps the builder's callback. A tap on btn_cancel switches the
 * dialog to its cancelling look and calls the callback's cancel once. Other taps go to
 * CustomAlertDialog.
 */
package com.mi.privacy;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allen.library.SuperButton;
import com.xiaomi.businesslib.dialog.CustomAlertDialog;
import com.xiaomi.library.utils.ScreenAdapter;

/**
 * 注销隐私协议弹窗
 */
public class CancelPrivacyDialog extends CustomAlertDialog {
    private final ConfirmCallback cancelCallback;
    /**
     * Once true, every click is ignored, btn_confirm included, so cancel runs at most once per
     * dialog.
     */
    private boolean cancelled = false;

    public CancelPrivacyDialog(Context context, Builder builder) {
        super(context, builder);

        // 添加自定义布局
        View customView = LayoutInflater.from(context).inflate(com.xiaomi.businesslib.R.layout.dialog_cancel_privacy, null);
        // The width matches the parent, and the height is 314.48 scaled by ScreenAdapter for the
        // device.
        ViewGroup.LayoutParams lp = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenAdapter.scaleToDevice(314.48f)
        );
        customView.setLayoutParams(lp);
        builder.setCustomView(customView)
                .setTitle("撤销同意")
                .setLeftTitle("继续撤销")
                .setRightTitle("考虑一下")
                .setOutsideCancelable(false);

        cancelCallback = builder.getCallback();
    }

    @Override
    public void onClick(View view) {
        if (cancelled) return;
        int viewId = view.getId();
        if (viewId == R.id.btn_cancel) {
            showCancellingState(); // 先显示“正在撤销”状态
            // Set before the callback, so a repeated tap, or an exception thrown from cancel,
            // still leaves the dialog locked.
            cancelled = true;
            if (cancelCallback != null) { // 再执行回调
                cancelCallback.cancel();
            }
            return;
        }
        super.onClick(view);
    }

    /**
     * 显示“正在撤销”状态
     */
    private void showCancellingState() {
        // 修改标题
        setDialogTitle("正在撤销");
        // 修改左侧按钮（btn_cancel）
        SuperButton btnLeft = findViewById(R.id.btn_cancel);
        // The null checks let the state change go ahead even when the layout lacks a button.
        if (btnLeft != null) {
            btnLeft.setText("撤销中");
            btnLeft.setTextColor(Color.parseColor("#FFFFFF"));
            btnLeft.f(Color.parseColor("#4D3482FF")).j();
        }
        // 修改右侧按钮（btn_confirm）
        SuperButton btnRight = findViewById(R.id.btn_confirm);
        if (btnRight != null) {
            btnRight.setTextColor(Color.parseColor("#4D000000"));
            btnRight.f(Color.parseColor("#0F000000")).j();
        }
    }

    public static class Builder extends CustomAlertDialog.Builder {

        public Builder(Context context) {
            super(context);
        }

        @Override
        public CancelPrivacyDialog build() {
            return new CancelPrivacyDialog(context, this);
        }
    }
}
