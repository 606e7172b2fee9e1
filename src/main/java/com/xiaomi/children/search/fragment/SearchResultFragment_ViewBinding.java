/*
 * Binds the search result fragment's title view and subtitle text from its root view, on top of
 * the bindings made by BaseFilterFragment_ViewBinding, and clears both fields on unbind.
 */
package com.xiaomi.children.search.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.xiaomi.children.search.widget.SearchTitleView;
import com.xiaomi.kidspace.R;

public class SearchResultFragment_ViewBinding extends BaseFilterFragment_ViewBinding {
    /**
     * Non-null only from construction until the first unbind, and unbind uses it to detect a
     * repeated call.
     */
    private SearchResultFragment target3;

    @UiThread
    public SearchResultFragment_ViewBinding(SearchResultFragment fragment, View view) {
        super(fragment, view);
        this.target3 = fragment;
        // findRequiredViewAsType throws with a message naming the field if the id is missing or
        // the view has a different type.
        fragment.mEditTitle = Utils.findRequiredViewAsType(view, R.id.tb_search_result_title, "field 'mEditTitle'", SearchTitleView.class);
        fragment.mSubTitle = Utils.findRequiredViewAsType(view, R.id.tv_sub_title, "field 'mSubTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchResultFragment fragment = this.target3;
        if (fragment != null) {
            this.target3 = null;
            fragment.mEditTitle = null;
            fragment.mSubTitle = null;
            // The parent unbind runs only after this class has cleared its own fields, and a
            // second unbind finds target3 null and throws instead.
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
