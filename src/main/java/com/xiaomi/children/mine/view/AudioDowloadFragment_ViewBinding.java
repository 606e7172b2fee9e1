/*
 * Binds rvDowloadList from the source view into the fragment's mRvDowload, and the lookup fails if
 * the view is missing or of another type. unbind clears both the field and the target.
 */
package com.xiaomi.children.mine.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xiaomi.kidspace.R;

public class AudioDowloadFragment_ViewBinding implements Unbinder {
    private AudioDowloadFragment target;

    @UiThread
    public AudioDowloadFragment_ViewBinding(AudioDowloadFragment target, View source) {
        this.target = target;

        target.mRvDowload = Utils.findRequiredViewAsType(source, R.id.rvDowloadList, "field 'mRvDowload'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AudioDowloadFragment target = this.target;
        // A second unbind finds target null and throws, so callers must unbind only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvDowload = null;
    }
}
