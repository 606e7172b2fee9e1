package binding;

import android.view.View;
import android.widget.TextView;

import com.miui.xm_base.R;

/**
 * Binding adapters of the parent's home cards (missing from the first commit; written from the
 * item_device_status and item_device_usage bindings that call them).
 */
public final class TouchBindingAdapter {
    /** Device status codes as DeviceStatusResolver gives them. */
    private static final int STATUS_PRIMARY = 1;
    private static final int STATUS_SECONDARY = 2;
    private static final int STATUS_NOT_GUARDED = 3;

    private TouchBindingAdapter() {
    }

    /** The device's status line: online, online with limits, or offline (it cannot be guarded). */
    public static void converterTouchStatus(TextView view, Integer statusCode) {
        if (statusCode == null) {
            view.setText("");
        } else if (statusCode == STATUS_PRIMARY) {
            view.setText(R.string.device_online);
        } else if (statusCode == STATUS_SECONDARY) {
            view.setText(R.string.device_online_limit);
        } else if (statusCode == STATUS_NOT_GUARDED) {
            view.setText(R.string.device_offline);
        }
    }

    /** The offline marker shows only for a device that cannot be guarded. */
    public static void converterTouchStatusIcon(View view, Integer statusCode) {
        view.setVisibility(statusCode != null && statusCode == STATUS_NOT_GUARDED ? View.VISIBLE : View.GONE);
    }

    /** A usage figure with its unit, e.g. "35 min"; empty while the device has reported none. */
    public static void converterTouchUsageTip(TextView view, Integer value, String unit, boolean softLimit) {
        view.setText(value == null ? "" : value + (unit == null ? "" : " " + unit));
    }

    /** When the usage was last reported; empty while unknown. */
    public static void converterTouchUpdateTip(TextView view, Long updateTime) {
        view.setText(updateTime == null || updateTime <= 0 ? ""
                : com.miui.xm_base.utils.TimeUtils.Companion.formatTimeAgo(updateTime,
                com.miui.lib_common.UiUtils.INSTANCE.getText(R.string.time_format_location)));
    }
}
