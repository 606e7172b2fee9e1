/*
 * Binds the fragment_favorite layout: a radio group with music and video buttons and a ViewPager2,
 * under a ConstraintLayout root. inflate builds the tree and defers to bind. bind checks the four
 * ids in a fixed order and throws on the first one not found under the root. The public fields are
 * final and are set once in the private constructor, so a binding keeps the views of the tree it
 * was built from.
 */
package com.xiaomi.children.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.xiaomi.kidspace.R;

public final class FragmentFavoriteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioGroup radioGroupTab;

  @NonNull
  public final RadioButton radioMusic;

  @NonNull
  public final RadioButton radioVideo;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentFavoriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup radioGroupTab, @NonNull RadioButton radioMusic,
      @NonNull RadioButton radioVideo, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.radioGroupTab = radioGroupTab;
    this.radioMusic = radioMusic;
    this.radioVideo = radioVideo;
    this.viewPager = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent provide layout params without adding the
    // root. The addView below then attaches it on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      // Each lookup searches the views below rootView. For example, if radioGroup_tab is found but
      // radio_music is absent, id becomes R.id.radio_music and the message names radio_music,
      // while radio_video and viewPager2 are never searched.
      RadioGroup radioGroupTab = ViewBindings.findChildViewById(rootView, R.id.radioGroup_tab);
      if (radioGroupTab == null) {
        id = R.id.radioGroup_tab;
        break missingId;
      }

      RadioButton radioMusic = ViewBindings.findChildViewById(rootView, R.id.radio_music);
      if (radioMusic == null) {
        id = R.id.radio_music;
        break missingId;
      }

      RadioButton radioVideo = ViewBindings.findChildViewById(rootView, R.id.radio_video);
      if (radioVideo == null) {
        id = R.id.radio_video;
        break missingId;
      }

      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, R.id.viewPager2);
      if (viewPager == null) {
        id = R.id.viewPager2;
        break missingId;
      }

      // Reached only when all four views exist. The cast also requires the root to be a
      // ConstraintLayout.
      return new FragmentFavoriteBinding((ConstraintLayout) rootView, radioGroupTab, radioMusic,
          radioVideo, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
