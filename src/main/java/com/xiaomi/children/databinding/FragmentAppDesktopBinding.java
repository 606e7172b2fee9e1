/*
 * Wraps the views of the fragment_app_desktop layout: inflate builds the view tree and hands it to
 * bind, which resolves the exit control, the recycler view and the page title by id and stores
 * them in final fields next to the root. Callers use inflate for a fresh tree or bind on one
 * already inflated; both paths end in the same lookups, so a layout lacking any of the three ids
 * fails with a NullPointerException naming that id.
 */
package com.xiaomi.children.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.kidspace.R;

public final class FragmentAppDesktopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View icHomeExit;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvPageTitle;

  private FragmentAppDesktopBinding(@NonNull ConstraintLayout rootView, @NonNull View icHomeExit,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvPageTitle) {
    this.rootView = rootView;
    this.icHomeExit = icHomeExit;
    this.recyclerView = recyclerView;
    this.tvPageTitle = tvPageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppDesktopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent supply layout params;
    // attachment, when asked for, happens afterwards through addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_app_desktop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppDesktopBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ic_home_exit;
      View icHomeExit = ViewBindings.findChildViewById(rootView, id);
      if (icHomeExit == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout, otherwise a
      // ClassCastException is thrown here.
      return new FragmentAppDesktopBinding((ConstraintLayout) rootView, icHomeExit, recyclerView,
          tvPageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
