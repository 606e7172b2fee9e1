/*
 * Extends the base binding to also look up the title bar. Base views are bound first, and on
 * unbind the title bar is cleared before the base fields.
 */
package com.xiaomi.children.search.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.xiaomi.businesslib.view.TitleBar;
import com.xiaomi.kidspace.R;

public class FilterVideosFragment_ViewBinding extends BaseFilterFragment_ViewBinding {
    private FilterVideosFragment target;

    @UiThread
    public FilterVideosFragment_ViewBinding(FilterVideosFragment target, View source) {
        // The base constructor binds the shared views and the back-to-top click before this class
        // binds the title bar.
        super(target, source);

        this.target = target;

        // Field injections.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_search_result_title,
                "field 'mTitleBar'", TitleBar.class);
    }

    @Override
    public void unbind() {
        FilterVideosFragment target = this.target;
        // The subclass check fires first, so a repeated unbind throws here before reaching the
        // base class.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Field injections.
        target.mTitleBar = null;

        // Clears the base fields and removes the click listener once this class's own field is
        // cleared.
        super.unbind();
    }
}
