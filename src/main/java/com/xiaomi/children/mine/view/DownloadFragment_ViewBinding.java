/*
 * Wires DownloadFragment's four clickable text views and its tab layout from an inflated source
 * view, and clears them again on unbind. The constructor looks up each required view and casts it
 * into the target's field. For the four text views it also keeps the view locally and attaches a
 * debouncing click listener that forwards to target.onViewClicked. unbind must come after the
 * constructor and only once: it nulls the target's fields, detaches each listener and drops the
 * saved views.
 */
package com.xiaomi.children.mine.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xiaomi.businesslib.view.tablayoutext.TabLayoutExt;
import com.xiaomi.kidspace.R;

public class DownloadFragment_ViewBinding implements Unbinder {
  private DownloadFragment target;

  /**
   * Each saved View lets unbind detach that view's click listener after the matching field on the
   * target has been nulled.
   */
  private View rbDowloadManagerView;

  private View rbSelectAllView;

  private View rbDeleteView;

  private View rbCancleView;

  @UiThread
  public DownloadFragment_ViewBinding(final DownloadFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id; the message string names the
    // field and the method for that error.
    view = Utils.findRequiredView(source, R.id.rbDowloadManager, "field 'rbDowloadManager' and method 'onViewClicked'");
    target.rbDowloadManager = Utils.castView(view, R.id.rbDowloadManager, "field 'rbDowloadManager'", TextView.class);
    rbDowloadManagerView = view;
    // The debouncing listener folds rapid repeated clicks into one doClick, so onViewClicked is
    // not run twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four views call the same onViewClicked, so the target must tell them apart by p0's
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbSelectAll, "field 'rbSelectAll' and method 'onViewClicked'");
    target.rbSelectAll = Utils.castView(view, R.id.rbSelectAll, "field 'rbSelectAll'", TextView.class);
    rbSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbDelete, "field 'rbDelete' and method 'onViewClicked'");
    target.rbDelete = Utils.castView(view, R.id.rbDelete, "field 'rbDelete'", TextView.class);
    rbDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbCancle, "field 'rbCancle' and method 'onViewClicked'");
    target.rbCancle = Utils.castView(view, R.id.rbCancle, "field 'rbCancle'", TextView.class);
    rbCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tab layout gets no listener, so it has no saved View field and unbind only nulls the
    // target's reference.
    target.rbTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'rbTabLayout'", TabLayoutExt.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadFragment target = this.target;
    // target is nulled below, so a second unbind finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbDowloadManager = null;
    target.rbSelectAll = null;
    target.rbDelete = null;
    target.rbCancle = null;
    target.rbTabLayout = null;

    // Removing the listeners stops the views from holding the anonymous classes that capture
    // target.
    rbDowloadManagerView.setOnClickListener(null);
    rbDowloadManagerView = null;
    rbSelectAllView.setOnClickListener(null);
    rbSelectAllView = null;
    rbDeleteView.setOnClickListener(null);
    rbDeleteView = null;
    rbCancleView.setOnClickListener(null);
    rbCancleView = null;
  }
}
