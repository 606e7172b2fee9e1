/*
 * Binds SearchTipsAdapter.ViewHolder's mTvSug field to the tv_sug view in an item, and clears it
 * on unbind. The binder keeps the target only until the first unbind.
 */
package com.xiaomi.kidspace.search.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.xiaomi.kidspace.R;

public class SearchTipsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchTipsAdapter.ViewHolder target;

  @UiThread
  public SearchTipsAdapter$ViewHolder_ViewBinding(SearchTipsAdapter.ViewHolder target, View source) {
    this.target = target;

    // The lookup throws if tv_sug is missing or not a TextView; the quoted field name goes into
    // that error.
    target.mTvSug = Utils.findRequiredViewAsType(source, R.id.tv_sug, "field 'mTvSug'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTipsAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSug = null;
  }
}
