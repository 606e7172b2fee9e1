package com.xiaomi.businesslib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xiaomi.businesslib.R;

/**
 * The app's alert: a title, a message or a custom view, a left button (cancel) and a right button
 * (confirm). Both buttons dismiss the dialog and then call the callback. A button whose title is
 * empty is hidden. Configured from a Builder.
 */
public class CustomAlertDialog extends Dialog implements View.OnClickListener {

    public interface ConfirmCallback {
        void confirm();

        void cancel();
    }

    /** A callback that may consume the back key (return true) and keep the dialog open. */
    public interface BackPressListener extends ConfirmCallback {
        boolean onBackPressed();
    }

    protected final Builder builder;
    private TextView titleView;

    public CustomAlertDialog(Context context, Builder builder) {
        super(context);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom_alert);
        titleView = findViewById(R.id.tv_title);
        TextView messageView = findViewById(R.id.tv_msg);
        TextView left = findViewById(R.id.btn_cancel);
        TextView right = findViewById(R.id.btn_confirm);
        FrameLayout content = findViewById(R.id.fl_content);

        setDialogTitle(builder.title);
        messageView.setText(builder.message);
        messageView.setVisibility(TextUtils.isEmpty(builder.message) ? View.GONE : View.VISIBLE);
        left.setText(builder.leftTitle);
        left.setVisibility(TextUtils.isEmpty(builder.leftTitle) ? View.GONE : View.VISIBLE);
        right.setText(builder.rightTitle);
        right.setVisibility(TextUtils.isEmpty(builder.rightTitle) ? View.GONE : View.VISIBLE);
        if (builder.customView != null) {
            ViewGroup.LayoutParams lp = builder.customView.getLayoutParams();
            content.addView(builder.customView, lp != null ? lp
                    : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            content.setVisibility(View.VISIBLE);
        }
        left.setOnClickListener(this);
        right.setOnClickListener(this);
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.cancelable && builder.outsideCancelable);
    }

    public void setDialogTitle(CharSequence title) {
        if (titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        ConfirmCallback callback = builder.callback;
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
    public void onBackPressed() {
        if (builder.callback instanceof BackPressListener
                && ((BackPressListener) builder.callback).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    public static class Builder {
        protected final Context context;
        CharSequence title;
        CharSequence message;
        CharSequence leftTitle;
        CharSequence rightTitle;
        View customView;
        ConfirmCallback callback;
        boolean cancelable = true;
        boolean outsideCancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setLeftTitle(CharSequence leftTitle) {
            this.leftTitle = leftTitle;
            return this;
        }

        public Builder setRightTitle(CharSequence rightTitle) {
            this.rightTitle = rightTitle;
            return this;
        }

        public Builder setCustomView(View customView) {
            this.customView = customView;
            return this;
        }

        public Builder setCallback(ConfirmCallback callback) {
            this.callback = callback;
            return this;
        }

        public ConfirmCallback getCallback() {
            return callback;
        }

        /** Whether the back key cancels the dialog. */
        public Builder setCancelable2(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** Whether a touch outside the dialog cancels it. */
        public Builder setOutsideCancelable(boolean outsideCancelable) {
            this.outsideCancelable = outsideCancelable;
            return this;
        }

        public CustomAlertDialog build() {
            return new CustomAlertDialog(context, this);
        }
    }
}
