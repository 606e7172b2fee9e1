/*
 * Shows a centred dialog with a title, an info line and one confirm button, and the Builder's
 * dialog type decides which layout is used. onCreate reads that type, inflates the matching
 * layout, finds the views and calls applyBuilder, which fills in the texts and picks up the
 * Callback. The dialog can be cancelled neither by back press nor by an outside touch. Pressing
 * confirm dismisses it and then calls confirm, and every dismissal reaches the Callback's
 * onDismiss.
 */
package com.xiaomi.kidspace.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.allen.library.SuperButton;
import com.lanmera.baseapp.base.BaseDialog;
import com.xiaomi.kidspace.R;
import com.xiaomi.library.utils.ClickThrottle;
import com.xiaomi.library.utils.WindowUtils;

public class ZeroPopDialog extends BaseDialog implements View.OnClickListener, DialogInterface.OnDismissListener{
    private Builder builder;
    private Callback callback;

    private TextView titleView;
    private TextView infoView;
    private SuperButton confirmButton;

    /**
     * Defaults to the VIP type, so getLayoutRes and onCreate have a value even with a null
     * builder.
     */
    private int dialogType = Builder.VIP_DIALOG;

    public ZeroPopDialog(Context context, Builder builder) {
        super(context, R.style.bottom_dialog_center);
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Fast double clicks reported by ClickThrottle return before dismissing, so confirm is not
        // called for them.
        if (ClickThrottle.isFastDoubleClick()) {
            return;
        }
        if (id == R.id.btn_confirm) {
            dismiss();
            if (callback != null) {
                callback.confirm();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (builder != null) {
            // The type is read before inflating because it picks the layout: VIP_DIALOG, which is
            // 0, gives zero_pop_vip_dialog, and any other value gives zero_pop_received_dialog.
            dialogType = builder.getDialogType();
        }
        View baseLayout = dialogType == Builder.VIP_DIALOG ? LayoutInflater.from(getContext()).inflate(R.layout.zero_pop_vip_dialog, null):
                LayoutInflater.from(getContext()).inflate(R.layout.zero_pop_received_dialog, null);
        setContentView(baseLayout);

        titleView = findViewById(R.id.tv_title);
        infoView = findViewById(R.id.tv_info);
        confirmButton = findViewById(R.id.btn_confirm);

        confirmButton.setOnClickListener(this);

        applyBuilder();

        setOnDismissListener(this);

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (callback != null) {
            callback.onDismiss();
        }
    }

    @Override
    public void show() {
        // The dark status bar is set before showing; the navigation bar is hidden and the light
        // status bar set after super.show.
        WindowUtils.setDarkStatusBar(getWindow());
        super.show();
        WindowUtils.hideNavigationBar(getWindow());
        WindowUtils.setLightStatusBar(getWindow());
    }

    protected void applyBuilder(){
        if (builder != null) {
            titleView.setText(builder.getTitle());
            // A null or empty title or info hides its view, while the button text is set even when
            // empty.
            titleView.setVisibility(TextUtils.isEmpty(builder.getTitle()) ? View.GONE : View.VISIBLE);
            infoView.setText(builder.getInfo());
            infoView.setVisibility(TextUtils.isEmpty(builder.getInfo()) ? View.GONE : View.VISIBLE);
            confirmButton.setText(builder.getBtnTitle());

            this.callback = this.builder.getCallback();
        }

        // Set with or without a builder, so back press and outside touch never close this dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
    }

    @Override
    protected int getLayoutRes() {
        // Same choice as in onCreate; before onCreate it gives the VIP layout, since dialogType is
        // copied from the builder only there.
        return dialogType == Builder.VIP_DIALOG ? R.layout.zero_pop_vip_dialog : R.layout.zero_pop_received_dialog;
    }

    @Override
    protected float getDimAmount() {
        return 0.6f;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    public interface Callback {
        void confirm();
        void onDismiss();
    }

    public static class Builder {

        protected Context context;

        private Callback callback;

        private String title;

        private String info;

        private String btnTitle;

        /**
         * Defaults to VIP_DIALOG; setDialogType accepts any int, and every value other than 0
         * selects the received layout.
         */
        private int dialogType = VIP_DIALOG;

        public static final int VIP_DIALOG = 0;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The dialog keeps this Builder and reads it during onCreate, so changes made before the
         * first show still apply.
         */
        public ZeroPopDialog build() {
            return new ZeroPopDialog(context, this);
        }

        public Callback getCallback() {
            return callback;
        }

        public String getTitle() {
            return title;
        }

        public String getInfo() {
            return info;
        }

        public String getBtnTitle() {
            return btnTitle;
        }

        public int getDialogType() {
            return dialogType;
        }

        public Builder setCallback(Callback callBack) {
            this.callback = callBack;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setInfo(String info) {
            this.info = info;
            return this;
        }

        public Builder setBtnTitle(String leftTitle) {
            this.btnTitle = leftTitle;
            return this;
        }

        public Builder setDialogType(int type) {
            this.dialogType = type;
            return this;
        }
    }

}
