/*
 * Shows one unusable time range as a list row with a delete icon, built on the preference
 * library's item layout. setData stores the range and its position, formats the start and end
 * labels, and asks for a rebind. onBindViewHolder then applies the row margins and writes the
 * label. A tap on the delete icon hands the position, the range and the row itself to the
 * registered OnDeleteListener. Two rows count as equal when their ranges share the same start and
 * end hours and minutes.
 */
package com.xiaomi.origin.talvorix.parentcenter.view.preference;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;
import androidx.recyclerview.widget.RecyclerView;

import com.miui.talvorix.R;
import com.xiaomi.origin.talvorix.parentcenter.view.fragment.TimeSettingsFragment;

public class UnusableTimePreference extends Preference {

    /**
     * The range last given to setData; it stays null until then and is passed back unchanged in
     * the delete callback.
     */
    private TimeSettingsFragment.UnUsableTimes times;
    private OnDeleteListener deleteListener;
    private Context context;
    private TextView titleView;
    private ImageView deleteView;
    /**
     * Set by setData or setPosition; zero marks the first row for the extra top margin, and the
     * value is reported to the delete listener.
     */
    private int position;
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    /**
     * Formatted once in setData so that binding only joins the two labels.
     */
    private String startText;
    private String endText;

    /**
     * One listener is shared across binds and reacts only to the delete icon; without a registered
     * OnDeleteListener the tap does nothing.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.iv_delete) {
                if (deleteListener != null) {
                    deleteListener.onDelete(position, times, UnusableTimePreference.this);
                }
            }
        }
    };

    public UnusableTimePreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public UnusableTimePreference(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public UnusableTimePreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnusableTimePreference(Context context) {
        this(context, null);
    }

    private void init(Context context) {
        this.context = context;
        // The layout resource must be set before the row's view is created, which is why it is set
        // during construction.
        setLayoutResource(R.layout.item_view_time_range);
    }

    public TimeSettingsFragment.UnUsableTimes getTimes() {
        return times;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Returns false when either row lacks a range, so rows without data never compare equal,
        // not even a row compared with itself.
        if (!(obj instanceof UnusableTimePreference) || obj == null) {
            return false;
        }

        TimeSettingsFragment.UnUsableTimes preferenceTimes = ((UnusableTimePreference) obj).getTimes();
        if (preferenceTimes == null || getTimes() == null) {
            return false;
        }

        // Only the four hour and minute fields are compared; the cross-day flag is not checked.
        return preferenceTimes.getStartHour() == this.getTimes().getStartHour() && preferenceTimes.getStartMinute() == this.getTimes().getStartMinute()
                && preferenceTimes.getEndHour() == this.getTimes().getEndHour()
                && preferenceTimes.getEndMinute() == this.getTimes().getEndMinute();
    }

    public void setData(int position, TimeSettingsFragment.UnUsableTimes times) {
        this.times = times;
        this.position = position;
        // With null times the cached fields and labels keep their earlier values, but the row is
        // still rebound.
        if (times != null) {
            startHour = times.getStartHour();
            startMinute = times.getStartMinute();
            endHour = times.getEndHour();
            endMinute = times.getEndMinute();

            // Minutes are zero-padded and hours are not, so 8:05 to 21:30 gives "8:05" and
            // "21:30".
            startText = String.format("%d:%02d", startHour, startMinute);
            endText = String.format("%d:%02d", endHour, endMinute);
            // A range ending after midnight gets the next-day string placed before its end label.
            if (times.isCrossDay()) {
                endText = context.getString(R.string.the_next_day) + endText;
            }
        }

        // Triggers a rebind, so the new label reaches the row's view.
        notifyChanged();
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        View itemView = holder.itemView;
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        Resources resources = context.getResources();
        // Only the first row gets a top margin; every row gets a bottom margin, so neighbouring
        // rows are separated by a single margin.
        if (position == 0) {
            layoutParams.setMargins(resources.getDimensionPixelSize(R.dimen.app_paternalism_preference_time_limit_margin_h),
                    resources.getDimensionPixelSize(R.dimen.kp_time_range_item_margin_top),
                    resources.getDimensionPixelSize(R.dimen.app_paternalism_preference_time_limit_margin_h),
                    resources.getDimensionPixelSize(R.dimen.kp_time_range_item_margin_top));
        } else {
            layoutParams.setMargins(resources.getDimensionPixelSize(R.dimen.app_paternalism_preference_time_limit_margin_h),
                    0, resources.getDimensionPixelSize(R.dimen.app_paternalism_preference_time_limit_margin_h),
                    resources.getDimensionPixelSize(R.dimen.kp_time_range_item_margin_top));
        }

        // Views are looked up on every bind because the holder may have been used for a different
        // row before.
        titleView = (TextView) itemView.findViewById(R.id.tv_title);
        deleteView = (ImageView) itemView.findViewById(R.id.iv_delete);
        deleteView.setOnClickListener(clickListener);

        titleView.setText(String.format("%s - %s", startText, endText));
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        this.deleteListener = listener;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public interface OnDeleteListener {

        void onDelete(int position, TimeSettingsFragment.UnUsableTimes times, UnusableTimePreference timePreference);
    }
}
