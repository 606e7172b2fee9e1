/*
 * Holds the views of a usage row (a container, an icon, a progress bar and two text views)
 * together with a bindable usage entry. The constructor only stores views that a subclass has
 * already found and passes the local-field count on to ViewDataBinding. No view reads from the
 * usage entry in this class.
 */
package com.miui.xm_base.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.miui.xm_base.old.oldVIew.CircleImageView;
import com.miui.xm_base.result.data.HomeInfo;

public abstract class ItemSubAppUsageBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CircleImageView icon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView name;

  /**
   * Usage entry for this row; the subclass sets it through its setter.
   */
  @Bindable
  protected HomeInfo.UsageDTO usage;

  protected ItemSubAppUsageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, CircleImageView icon, ProgressBar progressBar,
      TextView description, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.icon = icon;
    this.progressBar = progressBar;
    this.description = description;
    this.name = name;
  }
}
