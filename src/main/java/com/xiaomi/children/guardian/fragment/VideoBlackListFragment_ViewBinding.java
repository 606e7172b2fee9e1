/*
 * Wires VideoBlackListFragment's view fields to views looked up in a source view, and routes
 * clicks on the delete and select-all buttons to the fragment's onClick. The constructor fills
 * each field, failing if a required view is absent, and wraps both click handlers in
 * DebouncingOnClickListener. The two button views are kept so unbind can later detach their
 * listeners. unbind clears the fragment's fields and this binding's references, so a second call
 * is rejected.
 */
package com.xiaomi.children.guardian.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xiaomi.kidspace.R;

public class VideoBlackListFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private VideoBlackListFragment target;

  private View deleteView;

  private View selectAllView;

  @UiThread
  public VideoBlackListFragment_ViewBinding(final VideoBlackListFragment target, View source) {
    this.target = target;

    target.clBlackListVideo = Utils.findRequiredViewAsType(source, R.id.cl_black_list_video, "field 'clBlackListVideo'", ConstraintLayout.class);
    target.rvBlackList = Utils.findRequiredViewAsType(source, R.id.rvBlackList, "field 'rvBlackList'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    // Only found as a plain View, since the fragment only animates its translation.
    target.includeEditDialog = Utils.findRequiredView(source, R.id.includeEditDialog, "field 'includeEditDialog'");
    View view;
    view = Utils.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    deleteView = view;
    // Both buttons share the fragment's single onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSelectAll, "field 'tvSelectAll' and method 'onClick'");
    target.tvSelectAll = Utils.castView(view, R.id.tvSelectAll, "field 'tvSelectAll'", TextView.class);
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoBlackListFragment target = this.target;
    // Thrown on a second unbind, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clBlackListVideo = null;
    target.rvBlackList = null;
    target.tvEmpty = null;
    target.includeEditDialog = null;
    target.tvDelete = null;
    target.tvSelectAll = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the fragment.
    deleteView.setOnClickListener(null);
    deleteView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
  }
}
