/*
 * Shows a centred alert dialog with an optional title, a message, cancel and confirm buttons, an
 * optional icon and an optional custom content view, all taken from a Builder. onCreate inflates
 * the layout, finds the views, wires both buttons to onClick and then calls applyBuilder.
 * applyBuilder copies the Builder's values onto the views, picks up its Callback and sets the
 * cancel rules. A button press dismisses the dialog and then reports cancel or confirm to the
 * Callback. Every dismissal is also reported through onDismiss. Create it with Builder.build and
 * then call show.
 */
package com.xiaomi.kidspace.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.allen.library.SuperButton;
import com.lanmera.baseapp.base.BaseDialog;
import com.xiaomi.kidspace.R;
import com.xiaomi.library.utils.ClickThrottle;

import app.common.StatusBarUtils;

public class TalvoRixCustomAlertDialog extends BaseDialog implements View.OnClickListener, DialogInterface.OnDismissListener {

    TextView messageView;
    SuperButton cancelButton;
    SuperButton confirmButton;

    TextView titleView;
    ViewGroup contentContainer;
    ScrollView scrollView;
    LinearLayout textWrapLayout;
    ImageView iconView;
    private Builder builder;

    private Callback callback;

    public TalvoRixCustomAlertDialog(Context context, Builder builder) {
        super(context, R.style.bottom_dialog_center);
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Presses that ClickThrottle reports as a fast double click return here, before any
        // dismiss or callback.
        if (ClickThrottle.isFastDoubleClick()) {
            return;
        }
        if (id == R.id.btn_cancel) {
            dismiss();
            if (callback != null) {
                callback.cancel();
            }
        } else if (id == R.id.btn_confirm) {
            dismiss();
            if (callback != null) {
                callback.confirm();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent and set as the content view; the findViewById calls below
        // look in this layout.
        View baseLayout = LayoutInflater.from(getContext()).inflate(R.layout.custom_alert_dialog, null);
        setContentView(baseLayout);

        messageView = findViewById(R.id.tv_msg);
        cancelButton = findViewById(R.id.btn_cancel);
        confirmButton = findViewById(R.id.btn_confirm);
        titleView = findViewById(R.id.tv_title);
        contentContainer = findViewById(R.id.fl_content);
        scrollView = findViewById(R.id.sl_view);
        textWrapLayout = findViewById(R.id.ll_tv_wrap);

        iconView = findViewById(R.id.img_icon);

        // The view with id title is hidden when the layout has one.
        View titleDiver = findViewById(R.id.title);
        if (titleDiver != null) {
            titleDiver.setVisibility(View.GONE);
        }


        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        // Must run after the views are found, because applyBuilder writes to each of them.
        applyBuilder();

        // Any dismissal, from a button or otherwise, reaches the Callback's onDismiss.
        setOnDismissListener(this);

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (callback != null) {
            callback.onDismiss(dialog);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void show() {

        // Navigation bars are hidden on the window before the dialog is shown; with no window this
        // step is skipped.
        if (getWindow() != null) {
            StatusBarUtils.hideNavigationBars(getWindow());
        }

        super.show();
    }

    /**
     * With a null builder, only the cancel rules and the window placement are set, and callback
     * stays null, so the buttons just dismiss.
     */
    protected void applyBuilder(){
        if (builder != null) {
            messageView.setText(builder.getMessage());
            // -100 is the Builder's unset value; any other value replaces the message view's
            // gravity from the layout.
            if (builder.getGravity() != -100 ){
                messageView.setGravity(builder.getGravity());
            }
            cancelButton.setText(builder.getCancelText());

            confirmButton.setText(builder.getConfirmText());

            this.callback = this.builder.getCallback();

            titleView.setText(builder.getTitle());
            // A null or empty title, cancel text or confirm text hides that view, so setting only
            // confirmText gives a single button.
            titleView.setVisibility(TextUtils.isEmpty(builder.getTitle()) ? View.GONE : View.VISIBLE);
            cancelButton.setVisibility(TextUtils.isEmpty(builder.getCancelText()) ? View.GONE : View.VISIBLE);
            confirmButton.setVisibility(TextUtils.isEmpty(builder.getConfirmText()) ? View.GONE : View.VISIBLE);

            if (builder.getContentView() != null) {
                // A custom content view replaces whatever the content container held and is added
                // with its own layout params.
                contentContainer.removeAllViews();
                contentContainer.addView(builder.getContentView(), builder.getContentView().getLayoutParams());
            }
            if (builder.getContentHeight() != 0) {
                // A height of 0 leaves the scroll view's layout size; any other value sets its
                // height to that many pixels and its width to match the parent.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) scrollView.getLayoutParams();
                params.width = FrameLayout.LayoutParams.MATCH_PARENT;
                params.height = builder.getContentHeight();
                scrollView.setLayoutParams(params);
            }

            // Only a positive resource id is loaded; 0 keeps the layout's own image.
            if (builder.getIconRes() > 0) {
                iconView.setImageResource(builder.getIconRes());
            }

            setCancelable(builder.cancelable);
            // Outside touches cancel only if the dialog is cancelable too: cancelable false gives
            // false even when canceledOnTouchOutside stays true.
            setCanceledOnTouchOutside(builder.cancelable && builder.canceledOnTouchOutside);
            // The builder's cancel listener replaces any earlier one; a null listener removes it.
            setOnCancelListener(builder.getCancelListener());
        } else {
            setCancelable(true);
            setCanceledOnTouchOutside(true);
        }

        Window window = getWindow();
        // Centres the window and removes the decor view's padding.
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_custom_alert;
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

        void cancel();

        void confirm();

        void onDismiss(DialogInterface dialog);
    }


    public static class Builder {

        protected Context context;

        private String cancelText;

        private String message;

        private DialogInterface.OnCancelListener cancelListener;

        private Callback callback;

        private String confirmText;

        private String title;

        /**
         * Both default to true, so a Builder with no settings gives a dialog closed by back press
         * or outside touch.
         */
        private boolean cancelable = true;

        private boolean canceledOnTouchOutside = true;

        private View contentView;

        private int contentHeight;

        private int iconRes;

        /**
         * Sentinel meaning no gravity was set; applyBuilder keeps the layout's gravity when it
         * sees this value.
         */
        private int gravity = -100;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Each call makes a new dialog that keeps this Builder and reads it in onCreate, so
         * changes made after build but before the first show still apply.
         */
        public TalvoRixCustomAlertDialog build() {
            return new TalvoRixCustomAlertDialog(context, this);
        }

        public Callback getCallback() {
            return callback;
        }

        public View getContentView() {
            return contentView;
        }

        public int getIconRes() {
            return iconRes;
        }

        public String getCancelText() {
            return cancelText;
        }

        public String getMessage() {
            return message;
        }

        public DialogInterface.OnCancelListener getCancelListener() {
            return cancelListener;
        }

        public String getConfirmText() {
            return confirmText;
        }

        public int getContentHeight() {
            return contentHeight;
        }

        public int getGravity() {
            return gravity;
        }

        public String getTitle() {
            return title;
        }

        public Builder setCallback(Callback callBack) {
            this.callback = callBack;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setIconRes(int imageRes) {
            this.iconRes = imageRes;
            return this;
        }

        public Builder setCancelText(String leftTitle) {
            this.cancelText = leftTitle;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setConfirmText(String rightTitle) {
            this.confirmText = rightTitle;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
    }

}
