/*
 * Declares the data-binding view of the fragment_favorite_music layout: a recycler view for
 * content, and an empty-state ConstraintLayout with an image and a text. A subclass fills the
 * fields through the protected constructor. Both inflate overloads go to the library's
 * inflateInternal, which inflates the layout and returns the binding created for it.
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

public abstract class FragmentFavoriteMusicBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayoutEmpty;

  @NonNull
  public final RecyclerView contentRecyclerview;

  @NonNull
  public final ImageView imageViewEmpty;

  @NonNull
  public final TextView textEmpty;

  /**
   * _localFieldCount tells the base class how many observable fields the binding tracks. The four
   * view arguments are stored directly in the final fields.
   */
  protected FragmentFavoriteMusicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayoutEmpty, RecyclerView contentRecyclerview,
      ImageView imageViewEmpty, TextView textEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayoutEmpty = constraintLayoutEmpty;
    this.contentRecyclerview = contentRecyclerview;
    this.imageViewEmpty = imageViewEmpty;
    this.textEmpty = textEmpty;
  }

  @NonNull
  public static FragmentFavoriteMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component from DataBindingUtil, which is null unless one has
    // been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFavoriteMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFavoriteMusicBinding>inflateInternal(inflater, R.layout.fragment_favorite_music, root, attachToRoot, component);
  }
}
