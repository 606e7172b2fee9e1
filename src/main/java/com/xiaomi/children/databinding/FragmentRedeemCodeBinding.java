/*
 * Maps the fragment_redeem_code layout onto a typed holder of an activate Button, a code EditText
 * and a tip TextView. inflate creates the tree unattached, optionally adds it to the parent, then
 * delegates to bind. bind resolves the three children in order and either returns a new binding or
 * throws with the name of the first absent id. Callers read the public final fields, which are set
 * once in the constructor.
 */
package com.xiaomi.children.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.kidspace.R;

/**
 * Holds the views of fragment_redeem_code, named after their vip_ ids.
 */
public final class FragmentRedeemCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button vipBtnActivate;

  @NonNull
  public final EditText vipEtCdkey;

  @NonNull
  public final TextView vipTvTip;

  /**
   * The fields are named after the vip_ ids, as the fragment reads them.
   */
  private FragmentRedeemCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button vipBtnActivate, @NonNull EditText vipEtCdkey, @NonNull TextView vipTvTip) {
    this.rootView = rootView;
    this.vipBtnActivate = vipBtnActivate;
    this.vipEtCdkey = vipEtCdkey;
    this.vipTvTip = vipTvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRedeemCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops inflate from returning the parent, so bind always receives the layout
    // root itself; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_redeem_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRedeemCodeBinding bind(@NonNull View rootView) {
    // id keeps the first required view that could not be found, for the error message.
    int id;
    missingId: {
      // Checked first: a layout missing both the button and the edit text reports
      // vip_btn_activate, not vip_et_cdkey.
      id = R.id.vip_btn_activate;
      Button btnActivate = ViewBindings.findChildViewById(rootView, id);
      if (btnActivate == null) {
        break missingId;
      }

      id = R.id.vip_et_cdkey;
      EditText etCdkey = ViewBindings.findChildViewById(rootView, id);
      if (etCdkey == null) {
        break missingId;
      }

      id = R.id.vip_tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new FragmentRedeemCodeBinding((ConstraintLayout) rootView, btnActivate, etCdkey,
          tvTip);
    }
    // getResourceName turns the numeric id into a readable package:id/name string for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
