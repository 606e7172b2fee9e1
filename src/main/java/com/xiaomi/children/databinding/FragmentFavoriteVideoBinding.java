/*
 * Declares the data-binding view of the fragment_favorite_video layout: a content recycler view,
 * and an empty-state ConstraintLayout holding an image and a text. The protected constructor lets
 * a subclass supply all four views. Both inflate overloads end in inflateInternal, which inflates
 * the layout with the given component and returns its binding.
 */
package com.xiaomi.children.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.xiaomi.kidspace.R;

public abstract class FragmentFavoriteVideoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayoutEmpty;

  @NonNull
  public final RecyclerView contentRecyclerview;

  @NonNull
  public final ImageView imageViewEmpty;

  @NonNull
  public final TextView textEmpty;

  /**
   * The local field count goes to the base class, which uses it to track observable fields. The
   * views are kept in final public fields.
   */
  protected FragmentFavoriteVideoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout constraintLayoutEmpty,
      RecyclerView contentRecyclerview, ImageView imageViewEmpty, TextView textEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayoutEmpty = constraintLayoutEmpty;
    this.contentRecyclerview = contentRecyclerview;
    this.imageViewEmpty = imageViewEmpty;
    this.textEmpty = textEmpty;
  }

  @NonNull
  public static FragmentFavoriteVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFavoriteVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFavoriteVideoBinding>inflateInternal(inflater, R.layout.fragment_favorite_video, root, attachToRoot, component);
  }
}
