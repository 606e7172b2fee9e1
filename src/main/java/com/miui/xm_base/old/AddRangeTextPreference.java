/*
 * Text preference row whose trailing arrow is replaced by an add icon 26 dp square. A separate
 * greyed icon is used while the preference is disabled.
 */
package com.miui.xm_base.old;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.preference.PreferenceViewHolder;

import com.miui.lib_common.UiUtils;
import com.miui.xm_base.R;

import miuix.preference.TextPreference;

public class AddRangeTextPreference extends TextPreference {
    public AddRangeTextPreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddRangeTextPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs on every bind, since rows are recycled and the enabled state can change. Setting the
     * icon and size each time keeps a reused row from showing a stale icon. It expects the row
     * layout to contain the arrow_right view.
     */
    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        ImageView imageView = (ImageView) (holder.findViewById(miuix.preference.R.id.arrow_right));
        int drawableId;
        if (isEnabled()) {
            drawableId = R.drawable.ic_time_range_add;
        } else {
            drawableId = R.drawable.ic_time_range_add_disable;
        }
        imageView.setImageResource(drawableId);
        ViewGroup.LayoutParams imageViewLp = imageView.getLayoutParams();
        int addTimeRangeHintIconSize = UiUtils.dpToPx(26f);
        imageViewLp.width = addTimeRangeHintIconSize;
        imageViewLp.height = addTimeRangeHintIconSize;
        imageView.setLayoutParams(imageViewLp);
    }
}
