/*
 * TextPreference with an extra interactive flag and a setter that takes a summary resource id. The
 * flag defaults to true and is stored on this preference object. setInteractive calls
 * notifyChanged so the preference list rebinds this row.
 */
package com.miui.xm_base.old.oldVIew;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.preference.PreferenceViewHolder;

import miuix.preference.TextPreference;

public class CustomTextPreference extends TextPreference {

    private boolean interactive = true;

    public CustomTextPreference(Context context) {
        super(context);
    }


    public CustomTextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTextPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setInteractive( boolean interactive) {
        this.interactive = interactive;
        notifyChanged();
    }

    /**
     * Forwards an integer string resource id to setSummary(int).
     */
    public void setSummaryRes(int resId) {
        setSummary(resId);
    }

    public boolean getInteractive() {
        return interactive;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        View root = holder.itemView;
    }
}
