/*
 * A LinearLayout that passes page visibility changes on to a delegate set with
 * setViewVisiblityChecker. While no delegate is set, or after it is cleared with null,
 * notifications are dropped.
 */
package com.xiaomi.businesslib.view.card;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.xiaomi.businesslib.view.refresh.adapter.multi.OnStateChangeListener;

public class CardViewContainer extends LinearLayout implements OnStateChangeListener {
    private OnStateChangeListener visibilityChecker;

    public CardViewContainer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CardViewContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setViewVisiblityChecker(OnStateChangeListener viewVisiblityChecker) {
        this.visibilityChecker = viewVisiblityChecker;
    }

    @Override
    public void onStateChanged(boolean pageRevisible) {
        // The flag is forwarded unchanged.
        if (this.visibilityChecker != null) {
            this.visibilityChecker.onStateChanged(pageRevisible);
        }
    }
}
