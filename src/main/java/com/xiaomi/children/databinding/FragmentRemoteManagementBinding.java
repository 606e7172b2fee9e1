/*
 * Binds the fragment_remote_management layout. It covers a FragmentItemView, a QR ImageView with
 * its tip text, and two numbered ConstraintLayout groups, each with a name TextView and a fun
 * TextView. inflate produces the unattached tree and passes it to bind. bind resolves nine
 * required children one after another by id, stops at the first one that is absent and reports it
 * through a NullPointerException. On success every reference goes to the private constructor, so
 * each public field is set once and is non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.kidspace.R;
import com.xiaomi.kidspace.paternalism.widget.FragmentItemView;

public final class FragmentRemoteManagementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The numbered fields come in matching 1 and 2 sets of a ConstraintLayout, a name TextView and a
   * fun TextView, and each is looked up under its own id.
   */
  @NonNull
  public final ConstraintLayout clPaternalismRemoteBinding1;

  @NonNull
  public final ConstraintLayout clPaternalismRemoteBinding2;

  /**
   * Typed as the app's FragmentItemView, so the generic lookup result is cast to that class on
   * assignment; a view of another class under fiv_open_remote fails with ClassCastException.
   */
  @NonNull
  public final FragmentItemView fivOpenRemote;

  @NonNull
  public final ImageView ivPaternalismRemoteQr;

  @NonNull
  public final TextView tvPaternalismRemoteBindingFun1;

  @NonNull
  public final TextView tvPaternalismRemoteBindingFun2;

  @NonNull
  public final TextView tvPaternalismRemoteBindingName1;

  @NonNull
  public final TextView tvPaternalismRemoteBindingName2;

  @NonNull
  public final TextView tvPaternalismRemoteQrTip;

  private FragmentRemoteManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPaternalismRemoteBinding1,
      @NonNull ConstraintLayout clPaternalismRemoteBinding2,
      @NonNull FragmentItemView fivOpenRemote, @NonNull ImageView ivPaternalismRemoteQr,
      @NonNull TextView tvPaternalismRemoteBindingFun1,
      @NonNull TextView tvPaternalismRemoteBindingFun2,
      @NonNull TextView tvPaternalismRemoteBindingName1,
      @NonNull TextView tvPaternalismRemoteBindingName2,
      @NonNull TextView tvPaternalismRemoteQrTip) {
    this.rootView = rootView;
    this.clPaternalismRemoteBinding1 = clPaternalismRemoteBinding1;
    this.clPaternalismRemoteBinding2 = clPaternalismRemoteBinding2;
    this.fivOpenRemote = fivOpenRemote;
    this.ivPaternalismRemoteQr = ivPaternalismRemoteQr;
    this.tvPaternalismRemoteBindingFun1 = tvPaternalismRemoteBindingFun1;
    this.tvPaternalismRemoteBindingFun2 = tvPaternalismRemoteBindingFun2;
    this.tvPaternalismRemoteBindingName1 = tvPaternalismRemoteBindingName1;
    this.tvPaternalismRemoteBindingName2 = tvPaternalismRemoteBindingName2;
    this.tvPaternalismRemoteQrTip = tvPaternalismRemoteQrTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemoteManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView gives the same attached result while still
    // letting bind receive the layout root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_remote_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemoteManagementBinding bind(@NonNull View rootView) {
    // id keeps the first required view that could not be found, for the error message.
    int id;
    missingId: {
      // Lookups run in the order the fields are declared, so when several views are missing, the
      // error names the earliest one, with cl_paternalism_remote_binding1 checked before all
      // others.
      id = R.id.cl_paternalism_remote_binding1;
      ConstraintLayout clPaternalismRemoteBinding1 = ViewBindings.findChildViewById(rootView, id);
      if (clPaternalismRemoteBinding1 == null) {
        break missingId;
      }

      id = R.id.cl_paternalism_remote_binding2;
      ConstraintLayout clPaternalismRemoteBinding2 = ViewBindings.findChildViewById(rootView, id);
      if (clPaternalismRemoteBinding2 == null) {
        break missingId;
      }

      id = R.id.fiv_open_remote;
      FragmentItemView fivOpenRemote = ViewBindings.findChildViewById(rootView, id);
      if (fivOpenRemote == null) {
        break missingId;
      }

      id = R.id.iv_paternalism_remote_qr;
      ImageView ivPaternalismRemoteQr = ViewBindings.findChildViewById(rootView, id);
      if (ivPaternalismRemoteQr == null) {
        break missingId;
      }

      id = R.id.tv_paternalism_remote_binding_fun1;
      TextView tvPaternalismRemoteBindingFun1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPaternalismRemoteBindingFun1 == null) {
        break missingId;
      }

      id = R.id.tv_paternalism_remote_binding_fun2;
      TextView tvPaternalismRemoteBindingFun2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPaternalismRemoteBindingFun2 == null) {
        break missingId;
      }

      id = R.id.tv_paternalism_remote_binding_name1;
      TextView tvPaternalismRemoteBindingName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPaternalismRemoteBindingName1 == null) {
        break missingId;
      }

      id = R.id.tv_paternalism_remote_binding_name2;
      TextView tvPaternalismRemoteBindingName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPaternalismRemoteBindingName2 == null) {
        break missingId;
      }

      id = R.id.tv_paternalism_remote_qr_tip;
      TextView tvPaternalismRemoteQrTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPaternalismRemoteQrTip == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Five of the parameters share
      // the TextView type, so swapping two of them would still compile but wire the wrong views.
      return new FragmentRemoteManagementBinding((ConstraintLayout) rootView,
          clPaternalismRemoteBinding1, clPaternalismRemoteBinding2, fivOpenRemote,
          ivPaternalismRemoteQr, tvPaternalismRemoteBindingFun1, tvPaternalismRemoteBindingFun2,
          tvPaternalismRemoteBindingName1, tvPaternalismRemoteBindingName2,
          tvPaternalismRemoteQrTip);
    }
    // Reachable only through a break, so id holds the last value assigned before it. For example,
    // a missing tv_paternalism_remote_qr_tip leaves id at R.id.tv_paternalism_remote_qr_tip after
    // eight successful lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
