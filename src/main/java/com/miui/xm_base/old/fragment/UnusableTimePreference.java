/*
 * Renders one time range as a "start - end" row with a delete button. bindTimeRange stores the
 * range and its position, parses the "H:m" parts and prefixes the end time with a next-day string
 * when the range crosses midnight. It then calls notifyChanged so that onBindViewHolder redraws
 * the text and margins. Clicking delete hands the position, the range and this preference to the
 * registered OnDeleteListener, which decides what deletion means.
 */
package com.miui.xm_base.old.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;
import androidx.recyclerview.widget.RecyclerView;

import com.miui.xm_base.R;

import com.miui.xm_base.result.data.DeviceLimitInfo.TimeRange;

public class UnusableTimePreference extends Preference {

    private Context context;
    private TextView titleView;// 标题
    private ImageView deleteButton;// 删除按钮

    /**
     * The four hour and minute fields are filled by bindTimeRange. They keep earlier values when a
     * time string has no colon or the range is null.
     */
    private int startHour;// 开始小时
    private int startMinute;// 开始分钟
    private int endHour;// 结束小时
    private int endMinute;// 结束分钟

    /**
     * Index in the list. It picks the top margin in onBindViewHolder and is reported back on
     * delete.
     */
    private int position;
    private String startTime;// 开始时间
    private String endTime;// 结束时间
    private TimeRange timeRange;// 时间段

    private OnDeleteListener onDeleteListener;// 删除事件监听

    public UnusableTimePreference(Context context, AttributeSet attrs, int defStyleAttr,
                                  int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initContext(context);
    }

    public UnusableTimePreference(Context context, AttributeSet attrs,
                                  int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public UnusableTimePreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnusableTimePreference(Context context) {
        this(context, null);
    }

    /**
     * All four constructors end here, so the layout is always item_view_time_range.
     */
    private void initContext(Context context) {
        this.context = context;
        setLayoutResource(R.layout.item_view_time_range);
    }

    /**
     * 绑定数据
     *
     * @param position  在 RecyclerView 中的位置
     * @param timeRange 时间段
     */
    public void bindTimeRange(int position, TimeRange timeRange) {
        this.timeRange = timeRange;
        this.position = position;
        if (this.timeRange != null) {
            startTime = timeRange.getStartTime();
            // parseInt throws NumberFormatException on non-numeric parts. A string without ":"
            // leaves the hour and minute from an earlier bind in place.
            String[] split0 = startTime.split(":");
            if (split0.length > 1) {
                startHour = Integer.parseInt(split0[0]);
                startMinute = Integer.parseInt(split0[1]);
            }
            endTime = this.timeRange.getEndTime();
            String[] split1 = endTime.split(":");
            if (split1.length > 1) {
                endHour = Integer.parseInt(split1[0]);
                endMinute = Integer.parseInt(split1[1]);
            }
        }

        // 结束时间不晚于开始时间时视为次日
        if (startHour > endHour || startHour == endHour && startMinute >= endMinute) {
            // For 22:00 to 06:00, 22 > 6, so the end text gets the next-day prefix. Equal times
            // such as 08:00 to 08:00 are also treated as ending on the next day.
            endTime = context.getString(R.string.next_day) + endTime;
        }
        // Makes the preference rebind, which rereads startTime and endTime in onBindViewHolder.
        notifyChanged();
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        View itemView = holder.itemView;
        // 设置 item 间距
        ViewGroup.MarginLayoutParams layoutParams
                = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // The cast above requires a RecyclerView-backed list. The first row gets the container top
        // margin and every other row the item gap, with no bottom margin.
        Resources resources = context.getResources();
        if (position == 0) {
            layoutParams.setMargins(
                    resources.getDimensionPixelSize(R.dimen.time_range_margin),
                    resources.getDimensionPixelSize(R.dimen.time_range_container_margin_top),
                    resources.getDimensionPixelSize(R.dimen.time_range_margin),
                    0
            );
        } else {
            layoutParams.setMargins(
                    resources.getDimensionPixelSize(R.dimen.time_range_margin),
                    resources.getDimensionPixelSize(R.dimen.time_range_item_margin_top),
                    resources.getDimensionPixelSize(R.dimen.time_range_margin),
                    0
            );
        }
        // Views are looked up on every bind because the holder may be recycled from another
        // preference.
        titleView = (TextView) itemView.findViewById(R.id.tv_title);// 标题
        deleteButton = (ImageView) itemView.findViewById(R.id.iv_delete);// 删除按钮
        deleteButton.setOnClickListener(deleteClickListener);
        // If bindTimeRange was never called, both times are null and the title reads "null -
        // null".
        String time = String.format("%s - %s", startTime, endTime);
        titleView.setText(time);

    }


    private View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The id check keeps the listener from firing for any other view it might be attached
            // to.
            if (view.getId() == R.id.iv_delete) {
                if (onDeleteListener != null) {
                    // Nothing happens when no listener is set; the preference does not remove
                    // itself.
                    onDeleteListener.onDelete(position, timeRange,UnusableTimePreference.this);
                }
            }
        }
    };

    /**
     * 设置删除事件监听
     */
    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    /**
     * 删除事件监听
     */
    public interface OnDeleteListener {

        /**
         * 删除时回调
         *
         * @param position 要删除的 Item 位置
         * @param timeRange       时间段
         */
        void onDelete(int position, TimeRange timeRange, UnusableTimePreference preference);
    }

    /**
     * Updates the index without notifyChanged, so margins only change on the next bind, while a
     * delete click reports the new value at once.
     */
    public void setPosition(int position) {
        this.position = position;
    }
}
