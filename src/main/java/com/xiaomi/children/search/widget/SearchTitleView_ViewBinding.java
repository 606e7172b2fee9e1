/*
 * Wires the four child views of SearchTitleView. Each field is found by id and cast to its
 * declared type. Its view then gets a DebouncingOnClickListener that calls OnViewClicked. The
 * views are also kept here, so unbind can remove those listeners and null the target's fields; a
 * second unbind throws.
 */
package com.xiaomi.children.search.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xiaomi.kidspace.R;

public class SearchTitleView_ViewBinding implements Unbinder {
    private SearchTitleView target;
    /**
     * These four references exist only so unbind can detach the click listeners; the target's own
     * fields are nulled separately.
     */
    private View backButtonView;
    private View keywordView;
    private View deleteButtonView;
    private View searchButtonView;

    @UiThread
    public SearchTitleView_ViewBinding(final SearchTitleView target, View view) {
        this.target = target;
        // findRequiredView throws if the id is absent, with a message naming both the field and
        // the method tied to it.
        View findRequiredView = Utils.findRequiredView(view, R.id.btn_search_back, "field 'mBtnBack' and method 'OnViewClicked'");
        target.mBtnBack = Utils.castView(findRequiredView, R.id.btn_search_back, "field 'mBtnBack'", ImageView.class);
        this.backButtonView = findRequiredView;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap runs OnViewClicked
        // once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                // For the back button, this listener is later replaced by the one set in
                // SearchTitleView.bindListeners.
                target.OnViewClicked(view);
            }
        });

        View findRequiredView2 = Utils.findRequiredView(view, R.id.et_search_key_word, "field 'mEtKeyword' and method 'OnViewClicked'");
        target.mEtKeyword = Utils.castView(findRequiredView2, R.id.et_search_key_word, "field 'mEtKeyword'", EditText.class);
        this.keywordView = findRequiredView2;
        // On the keyword field this click reaches OnViewClicked, which shows the cursor again.
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.OnViewClicked(view);
            }
        });

        View findRequiredView3 = Utils.findRequiredView(view, R.id.iv_search_delete, "field 'mIvDelete' and method 'OnViewClicked'");
        target.mIvDelete = Utils.castView(findRequiredView3, R.id.iv_search_delete, "field 'mIvDelete'", ImageView.class);
        this.deleteButtonView = findRequiredView3;
        // The delete icon routes to OnViewClicked, which empties the keyword field.
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.OnViewClicked(view);
            }
        });

        View findRequiredView4 = Utils.findRequiredView(view, R.id.tv_search, "field 'mTvSearch' and method 'OnViewClicked'");
        target.mTvSearch = Utils.castView(findRequiredView4, R.id.tv_search, "field 'mTvSearch'", TextView.class);
        this.searchButtonView = findRequiredView4;
        // The search text routes to OnViewClicked, which runs submitSearch.
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.OnViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchTitleView searchTitleView = this.target;
        // Listeners are detached before the view references are dropped, so views that outlive the
        // target no longer call into it.
        if (searchTitleView != null) {
            this.target = null;
            searchTitleView.mBtnBack = null;
            searchTitleView.mEtKeyword = null;
            searchTitleView.mIvDelete = null;
            searchTitleView.mTvSearch = null;
            this.backButtonView.setOnClickListener(null);
            this.backButtonView = null;
            this.keywordView.setOnClickListener(null);
            this.keywordView = null;
            this.deleteButtonView.setOnClickListener(null);
            this.deleteButtonView = null;
            this.searchButtonView.setOnClickListener(null);
            this.searchButtonView = null;
            return;
        }
        // Reached only when target is already null, which happens on a repeated unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
