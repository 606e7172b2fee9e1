/*
 * Binds InfiniteCardDialog's close icon and background image. It attaches debouncing click
 * listeners to those two and to the root view, and all three call onViewClicked with the clicked
 * view, so the dialog tells them apart by id.
 */
package com.xiaomi.children.home.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xiaomi.businesslib.view.imageView.NetImageView;
import com.xiaomi.kidspace.R;

public class InfiniteCardDialog_ViewBinding implements Unbinder {
  private InfiniteCardDialog target;

  private View viewClClosed;

  private View viewClInfiniteCardBg;

  private View viewClRoot;

  @UiThread
  public InfiniteCardDialog_ViewBinding(final InfiniteCardDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout, and castView also throws
    // when the view has another type.
    view = Utils.findRequiredView(source, R.id.cl_closed, "field 'mClClosed' and method 'onViewClicked'");
    target.mClClosed = Utils.castView(view, R.id.cl_closed, "field 'mClClosed'", ImageView.class);
    viewClClosed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_infinitecard_bg, "field 'mClInfiniteCardBg' and method 'onViewClicked'");
    target.mClInfiniteCardBg = Utils.castView(view, R.id.cl_infinitecard_bg, "field 'mClInfiniteCardBg'", NetImageView.class);
    viewClInfiniteCardBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The root view gets a click listener but no field. It is still kept in viewClRoot so that
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.cl_root, "method 'onViewClicked'");
    viewClRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InfiniteCardDialog target = this.target;
    // Throws on a second unbind. The two fields are cleared, then each of the three listeners is
    // removed and its view reference dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClClosed = null;
    target.mClInfiniteCardBg = null;

    viewClClosed.setOnClickListener(null);
    viewClClosed = null;
    viewClInfiniteCardBg.setOnClickListener(null);
    viewClInfiniteCardBg = null;
    viewClRoot.setOnClickListener(null);
    viewClRoot = null;
  }
}
