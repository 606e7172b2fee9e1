package com.xiaomi.businesslib.view.wheel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * Date picker dialog (year, month and day wheels). The caller may set range, selection, title and
 * confirm button before or after show(); the confirm callback gets the picked date and keeps the
 * dialog open by returning true.
 */
public class DateTimeWheelDialogV2 extends Dialog {

    /** Called with the picked date when the confirm button is pressed. */
    public interface OnClickCallBack {
        boolean callBack(View view, Date selectedDate);
    }

    private int showType = 3;
    private int textColor;
    private float textSize;
    private int dividerColor;
    private int lineSpacing;
    private CharSequence title;
    private Date startDate;
    private Date endDate;
    private Date selectedDate;
    private CharSequence confirmText;
    private OnClickCallBack confirmCallBack;

    private TextView titleView;
    private DatePicker datePicker;
    private Button confirmButton;

    public DateTimeWheelDialogV2(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(getContext());
        titleView.setGravity(Gravity.CENTER);
        datePicker = new DatePicker(getContext());
        confirmButton = new Button(getContext());
        confirmButton.setOnClickListener(v -> {
            boolean keepOpen = confirmCallBack != null && confirmCallBack.callBack(datePicker, getPickedDate());
            if (!keepOpen) {
                dismiss();
            }
        });
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(datePicker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(confirmButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        applyAll();
    }

    /** The wheels' date; only the fields of the show type (1 year, 2 year+month, 3 date) count. */
    public Date getPickedDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(datePicker.getYear(), showType >= 2 ? datePicker.getMonth() : 0, showType >= 3 ? datePicker.getDayOfMonth() : 1);
        return c.getTime();
    }

    private void applyAll() {
        if (datePicker == null) {
            return;
        }
        titleView.setText(title);
        if (textColor != 0) {
            titleView.setTextColor(textColor);
            confirmButton.setTextColor(textColor);
        }
        if (textSize > 0) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        titleView.setPadding(0, lineSpacing, 0, lineSpacing);
        if (dividerColor != 0) {
            titleView.setBackgroundColor(dividerColor);
        }
        confirmButton.setText(confirmText == null || confirmText.length() == 0 ? getContext().getString(android.R.string.ok) : confirmText);
        confirmButton.setVisibility(confirmCallBack == null ? View.GONE : View.VISIBLE);
        if (startDate != null) {
            datePicker.setMinDate(startDate.getTime());
        }
        if (endDate != null) {
            datePicker.setMaxDate(endDate.getTime());
        }
        if (selectedDate != null) {
            Calendar c = Calendar.getInstance();
            c.setTime(selectedDate);
            datePicker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        }
    }

    public void setShowType(int showType) {
        this.showType = showType;
        applyAll();
    }

    public void setTextColor(int color) {
        this.textColor = color;
        applyAll();
    }

    public void setTextSize(float px) {
        this.textSize = px;
        applyAll();
    }

    public void setDividerColor(int color) {
        this.dividerColor = color;
        applyAll();
    }

    public void setLineSpacing(int px) {
        this.lineSpacing = px;
        applyAll();
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        applyAll();
    }

    /** Limits the wheels to [start, end]; keepSelected keeps the current pick when it is inside. */
    public void setDateRange(Date start, Date end, boolean keepSelected) {
        this.startDate = start;
        this.endDate = end;
        if (!keepSelected) {
            selectedDate = start;
        }
        applyAll();
    }

    public void setSelectedDate(Date date) {
        this.selectedDate = date;
        applyAll();
    }

    public void setConfirmButton(CharSequence text, OnClickCallBack callBack) {
        this.confirmText = text;
        this.confirmCallBack = callBack;
        applyAll();
    }
}
