/*
 * Replaces the right-hand arrow of a text preference with an add icon, choosing the normal or
 * disabled drawable from the preference's enabled state.
 */
package com.xiaomi.origin.talvorix.parentcenter.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.preference.PreferenceViewHolder;

import com.miui.lib_common.UiUtils;
import com.miui.xm_base.R;

import miuix.preference.TextPreference;

public class AddRangeTextPreference extends TextPreference {
    public AddRangeTextPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AddRangeTextPreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        ImageView iconView = (ImageView) holder.findViewById(miuix.preference.R.id.arrow_right);
        // This runs on every bind, so after an enabled change and rebind the icon switches between
        // its two variants.
        iconView.setImageResource(isEnabled() ? R.drawable.ic_time_range_add : R.drawable.ic_time_range_add_disable);
        ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
        // Forces the icon into a square of 26 dp, converted to pixels, whatever size the original
        // arrow had.
        layoutParams.height = layoutParams.width = UiUtils.dpToPx(26.0F);
        iconView.setLayoutParams(layoutParams);
    }
}
