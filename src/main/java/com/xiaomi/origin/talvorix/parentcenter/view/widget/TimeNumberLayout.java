package com.xiaomi.origin.talvorix.parentcenter.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miui.talvorix.R;
import com.xiaomi.origin.talvorix.manager.DbManager;
import com.xiaomi.origin.talvorix.parentcenter.view.adapter.TimeNumberAdapter;

/**
 * The row of a time-limit preference: its title and the six period choices (10 to 60 minutes).
 * The chosen index is stored in the config database under the key held in the view's tag, which
 * is where TimeLimitPreference reads it back.
 */
public class TimeNumberLayout extends LinearLayout {
    private final TimeNumberAdapter adapter = new TimeNumberAdapter();

    private final TimeNumberAdapter.OnItemClickListener2 clickListener = new TimeNumberAdapter.OnItemClickListener2() {
        @Override
        public void onItemClick(View view, int position) {
            Object key = getTag();
            if (key instanceof String) {
                DbManager.INSTANCE.getConfigDb().edit().putInt((String) key, position).apply();
            }
            adapter.setSelectedPosition(position);
        }
    };

    public TimeNumberLayout(Context context) {
        super(context);
    }

    public TimeNumberLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeNumberLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        RecyclerView list = findViewById(R.id.time_number_list);
        list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
    }

    /**
     * Choices answer clicks only while the row is enabled.
     */
    public void setOnClickable(boolean clickable) {
        adapter.setItemClickListener(clickable ? clickListener : null);
        adapter.notifyDataSetChanged();
    }

    /**
     * Selects the period at this index: 0 is 10 minutes, 5 is 60.
     */
    public void setPeriod(int index) {
        adapter.setSelectedPosition(index);
    }

    public int getPeriod() {
        return adapter.getSelectedPosition();
    }
}
