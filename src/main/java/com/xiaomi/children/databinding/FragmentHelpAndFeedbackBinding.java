/*
 * Binds the fragment_help_and_feedback layout, whose three required children are included
 * sub-layouts rather than plain views. inflate creates the tree and hands its root to bind. bind
 * finds each include by id and wraps it in its own HelpAndFeedbackItemBinding, so callers reach an
 * item's inner views through includedLayout1 to includedLayout3. A missing include id makes bind
 * throw a NullPointerException that names that id.
 */
package com.xiaomi.children.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.kidspace.R;

public final class FragmentHelpAndFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the view with id included_layout1; the field stores the object returned by
   * HelpAndFeedbackItemBinding.bind, not the raw View.
   */
  @NonNull
  public final HelpAndFeedbackItemBinding includedLayout1;

  @NonNull
  public final HelpAndFeedbackItemBinding includedLayout2;

  @NonNull
  public final HelpAndFeedbackItemBinding includedLayout3;

  private FragmentHelpAndFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull HelpAndFeedbackItemBinding includedLayout1,
      @NonNull HelpAndFeedbackItemBinding includedLayout2,
      @NonNull HelpAndFeedbackItemBinding includedLayout3) {
    this.rootView = rootView;
    this.includedLayout1 = includedLayout1;
    this.includedLayout2 = includedLayout2;
    this.includedLayout3 = includedLayout3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpAndFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done explicitly afterwards, so
    // attachToParent must be false whenever parent is null.
    View root = inflater.inflate(R.layout.fragment_help_and_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpAndFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Each include is looked up and wrapped before the next id is tried, so id holds the last id
    // attempted whenever the block is left by break.
    missingId: {
      id = R.id.included_layout1;
      View includedLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout1 == null) {
        break missingId;
      }
      // The found view is the include's top-level view; it is handed to the item binding's bind,
      // and that result is what the constructor receives.
      HelpAndFeedbackItemBinding binding_includedLayout1 = HelpAndFeedbackItemBinding.bind(includedLayout1);

      id = R.id.included_layout2;
      View includedLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout2 == null) {
        break missingId;
      }
      HelpAndFeedbackItemBinding binding_includedLayout2 = HelpAndFeedbackItemBinding.bind(includedLayout2);

      id = R.id.included_layout3;
      View includedLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout3 == null) {
        break missingId;
      }
      HelpAndFeedbackItemBinding binding_includedLayout3 = HelpAndFeedbackItemBinding.bind(includedLayout3);

      return new FragmentHelpAndFeedbackBinding((ConstraintLayout) rootView, binding_includedLayout1,
          binding_includedLayout2, binding_includedLayout3);
    }
    // getResourceName gives the package:id/name form, so a missing included_layout2 yields a
    // message ending with id/included_layout2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
