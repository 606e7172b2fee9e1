/*
 * Declares the view fields and inflate entry points for the fragment_history_music data-binding
 * layout. inflate passes the layout id to ViewDataBinding.inflateInternal. A subclass such as
 * FragmentHistoryMusicBindingImpl supplies the looked-up views through the protected constructor.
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

public abstract class FragmentHistoryMusicBinding extends ViewDataBinding {
  /**
   * Despite its name, this field receives the constraintLayoutEmpty argument, which
   * FragmentHistoryMusicBindingImpl fills with the view whose id is constraintLayout_empty, not
   * the layout's top-level view.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView contentRecyclerView;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyText;

  /**
   * Parameter order fixes which view lands in which field; a subclass must pass the empty-state
   * layout, the list, the image and the text in exactly this order.
   */
  protected FragmentHistoryMusicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayoutEmpty, RecyclerView contentRecyclerview,
      ImageView imageViewEmpty, TextView textEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = constraintLayoutEmpty;
    this.contentRecyclerView = contentRecyclerview;
    this.emptyImage = imageViewEmpty;
    this.emptyText = textEmpty;
  }

  @NonNull
  public static FragmentHistoryMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, so callers that have no component of their
    // own need only this overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHistoryMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHistoryMusicBinding>inflateInternal(inflater, R.layout.fragment_history_music, root, attachToRoot, component);
  }
}
