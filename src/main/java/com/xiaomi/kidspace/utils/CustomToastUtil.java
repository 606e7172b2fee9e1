/*
 * Shows a short or long toast built from the custom_toast layout, placed at the bottom centre of
 * the screen. Each overload resolves its text and defaults and ends in showToast(Context, String,
 * boolean). The overloads without a Context use CommonApplication's app context, and those without
 * isLong use a short duration.
 */
package com.xiaomi.kidspace.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.miui.lib_common.CommonApplication;
import com.xiaomi.kidspace.R;

public class CustomToastUtil {
    public static void showToast(@StringRes int resId) {
        showToast(CommonApplication.getAppContext(), CommonApplication.getAppContext().getResources().getString(resId), false);
    }

    public static void showToast(String text) {
        showToast(CommonApplication.getAppContext(), text, false);
    }

    public static void showToast(Context context, @StringRes int resId) {
        showToast(context, context.getResources().getString(resId), false);
    }

    public static void showToast(Context context, String text) {
        showToast(context, text, false);
    }

    public static void showToast(Context context, int resId, boolean isLong) {
        showToast(context, context.getResources().getString(resId), isLong);
    }

    /**
     * Inflates with the caller's context but creates the Toast with the application context; the
     * layout must contain custom_toast_tv.
     */
    public static void showToast(Context context, String text, boolean isLong) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_toast, null);
        TextView tvToast = view.findViewById(R.id.custom_toast_tv);
        tvToast.setText(text);
        Toast toast = new Toast(context.getApplicationContext());
        // Uses an x offset of 0 and a y offset of custom_toast_margin_btom in pixels, measured up
        // from the bottom edge.
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, context.getResources().getDimensionPixelSize(R.dimen.custom_toast_margin_btom));
        toast.setDuration(isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }
}
