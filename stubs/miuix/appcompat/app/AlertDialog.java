// Stand-in for miuix.appcompat.app.AlertDialog (MIUI SDK, not served): the platform's AlertDialog
// with an optional checkbox under the message. Callers use the builder under its real name
// (Builder) and under the short names of the MIUI build (b; G/H title, m/n message, A/B positive,
// r/s negative, w dismiss listener, g cancelable, c cancel on touch outside, d checkbox,
// b(adapter) list, I/J view, j icon attribute, a() create, K() show). o() is the checkbox state,
// n() the message view.
package miuix.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class AlertDialog extends android.app.AlertDialog {
    private CheckBox checkBox;

    protected AlertDialog(Context context) {
        super(context);
    }

    protected AlertDialog(Context context, int theme) {
        super(context, theme);
    }

    public boolean o() {
        return checkBox != null && checkBox.isChecked();
    }

    public TextView n() {
        return findViewById(android.R.id.message);
    }

    public static class b extends Builder {
        public b(Context context) {
            super(context);
        }

        public b(Context context, int theme) {
            super(context, theme);
        }
    }

    public static class Builder {
        private final Context context;
        private final int theme;
        private CharSequence title;
        private CharSequence message;
        private CharSequence positiveText;
        private DialogInterface.OnClickListener positiveListener;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener negativeListener;
        private DialogInterface.OnDismissListener dismissListener;
        private DialogInterface.OnShowListener showListener;
        private DialogInterface.OnCancelListener cancelListener;
        private boolean cancelable = true;
        private boolean cancelOnTouchOutside = true;
        private boolean checkBoxShown;
        private boolean checkBoxChecked;
        private CharSequence checkBoxText;
        private ListAdapter adapter;
        private DialogInterface.OnClickListener adapterListener;
        private View view;
        private int viewLayout;
        private int iconAttribute;

        public Builder(Context context) {
            this(context, 0);
        }

        public Builder(Context context, int theme) {
            this.context = context;
            this.theme = theme;
        }

        public Context getContext() {
            return context;
        }

        public Builder setTitle(int resId) {
            title = context.getText(resId);
            return this;
        }

        public Builder setTitle(CharSequence text) {
            title = text;
            return this;
        }

        public Builder G(int resId) {
            return setTitle(resId);
        }

        public Builder H(CharSequence text) {
            return setTitle(text);
        }

        public Builder setMessage(int resId) {
            message = context.getText(resId);
            return this;
        }

        public Builder setMessage(CharSequence text) {
            message = text;
            return this;
        }

        public Builder m(int resId) {
            return setMessage(resId);
        }

        public Builder n(CharSequence text) {
            return setMessage(text);
        }

        public Builder setPositiveButton(int resId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getText(resId), listener);
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder A(int resId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(resId, listener);
        }

        public Builder B(CharSequence text, DialogInterface.OnClickListener listener) {
            return setPositiveButton(text, listener);
        }

        public Builder setNegativeButton(int resId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getText(resId), listener);
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public Builder r(int resId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(resId, listener);
        }

        public Builder s(CharSequence text, DialogInterface.OnClickListener listener) {
            return setNegativeButton(text, listener);
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            dismissListener = listener;
            return this;
        }

        public Builder w(DialogInterface.OnDismissListener listener) {
            return setOnDismissListener(listener);
        }

        public Builder setOnShowListener(DialogInterface.OnShowListener listener) {
            showListener = listener;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            cancelListener = listener;
            return this;
        }

        public Builder setCancelable(boolean value) {
            cancelable = value;
            return this;
        }

        public Builder g(boolean value) {
            return setCancelable(value);
        }

        public Builder c(boolean value) {
            cancelOnTouchOutside = value;
            return this;
        }

        public Builder d(boolean checked, CharSequence text) {
            checkBoxShown = true;
            checkBoxChecked = checked;
            checkBoxText = text;
            return this;
        }

        public Builder setAdapter(ListAdapter listAdapter, DialogInterface.OnClickListener listener) {
            adapter = listAdapter;
            adapterListener = listener;
            return this;
        }

        public Builder b(ListAdapter listAdapter, DialogInterface.OnClickListener listener) {
            return setAdapter(listAdapter, listener);
        }

        public Builder setView(View v) {
            view = v;
            return this;
        }

        public Builder setView(int layoutResId) {
            viewLayout = layoutResId;
            return this;
        }

        public Builder J(View v) {
            return setView(v);
        }

        public Builder I(int layoutResId) {
            return setView(layoutResId);
        }

        public Builder setIconAttribute(int attrId) {
            iconAttribute = attrId;
            return this;
        }

        public Builder j(int attrId) {
            return setIconAttribute(attrId);
        }

        public AlertDialog create() {
            AlertDialog dialog = theme == 0 ? new AlertDialog(context) : new AlertDialog(context, theme);
            if (title != null) dialog.setTitle(title);
            if (message != null) dialog.setMessage(message);
            if (iconAttribute != 0) dialog.setIconAttribute(iconAttribute);
            if (positiveText != null) dialog.setButton(BUTTON_POSITIVE, positiveText, positiveListener);
            if (negativeText != null) dialog.setButton(BUTTON_NEGATIVE, negativeText, negativeListener);
            View content = view;
            if (content == null && viewLayout != 0) {
                content = LayoutInflater.from(context).inflate(viewLayout, null);
            }
            if (adapter != null) {
                ListView list = new ListView(context);
                list.setAdapter(adapter);
                if (adapterListener != null) {
                    list.setOnItemClickListener((parent, v, position, id) -> adapterListener.onClick(dialog, position));
                }
                content = list;
            }
            if (checkBoxShown) {
                LinearLayout box = new LinearLayout(context);
                box.setOrientation(LinearLayout.VERTICAL);
                if (content != null) box.addView(content);
                dialog.checkBox = new CheckBox(context);
                dialog.checkBox.setChecked(checkBoxChecked);
                dialog.checkBox.setText(checkBoxText);
                box.addView(dialog.checkBox);
                content = box;
            }
            if (content != null) dialog.setView(content);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
            if (dismissListener != null) dialog.setOnDismissListener(dismissListener);
            if (showListener != null) dialog.setOnShowListener(showListener);
            if (cancelListener != null) dialog.setOnCancelListener(cancelListener);
            return dialog;
        }

        public AlertDialog a() {
            return create();
        }

        public AlertDialog show() {
            AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }

        public AlertDialog K() {
            return show();
        }
    }
}
