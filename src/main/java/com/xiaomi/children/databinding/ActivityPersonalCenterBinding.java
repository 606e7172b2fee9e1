/*
 * Holds typed references to the fourteen views of the activity_personal_center layout so callers
 * reach them without repeated lookups. inflate builds the view tree from the layout resource and
 * hands its root to bind. bind resolves each child by id in a fixed order and calls the private
 * constructor only once all of them are found. A missing view aborts with a NullPointerException
 * naming the first id that failed, so a partly filled binding is never returned. getRoot returns
 * the ConstraintLayout that bind received.
 */
package com.xiaomi.children.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.businesslib.view.imageView.NetCircleImageView;
import com.xiaomi.businesslib.view.roundwidget.RoundTextView;
import com.xiaomi.kidspace.R;

public final class ActivityPersonalCenterBinding implements ViewBinding {
  /**
   * Reached only through getRoot; bind casts the view it is given to ConstraintLayout, so the
   * layout's top element must be that type or binding fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flLeftBg;

  @NonNull
  public final ImageView imageGrade;

  @NonNull
  public final NetCircleImageView netRoundImageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvMemberTime;

  @NonNull
  public final TextView tvMemberType;

  @NonNull
  public final TextView tvPageTitle;

  @NonNull
  public final RoundTextView tvPay;

  @NonNull
  public final RoundTextView tvRenew;

  @NonNull
  public final TextView tvUseName;

  @NonNull
  public final View viewBg;

  /**
   * Private so that instances come only from bind, after every reference has been checked
   * non-null; it stores the arguments without further checks.
   */
  private ActivityPersonalCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull FrameLayout flContainer, @NonNull FrameLayout flLeftBg,
      @NonNull ImageView imageGrade, @NonNull NetCircleImageView netRoundImageView,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvGrade,
      @NonNull TextView tvMemberTime, @NonNull TextView tvMemberType, @NonNull TextView tvPageTitle,
      @NonNull RoundTextView tvPay, @NonNull RoundTextView tvRenew, @NonNull TextView tvUseName,
      @NonNull View viewBg) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.flContainer = flContainer;
    this.flLeftBg = flLeftBg;
    this.imageGrade = imageGrade;
    this.netRoundImageView = netRoundImageView;
    this.recyclerView = recyclerView;
    this.tvGrade = tvGrade;
    this.tvMemberTime = tvMemberTime;
    this.tvMemberType = tvMemberType;
    this.tvPageTitle = tvPageTitle;
    this.tvPay = tvPay;
    this.tvRenew = tvRenew;
    this.tvUseName = tvUseName;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while still letting parent supply the root's
    // layout params; the attach, if wanted, is the separate addView below.
    View root = inflater.inflate(R.layout.activity_personal_center, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalCenterBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it still holds the id of the view that was not
    // found.
    int id;
    // Labeled block: every failed lookup breaks out to the error path below, and the block
    // otherwise ends in the return, so the throw runs only when a view is missing.
    missingId: {
      id = R.id.btn_back;
      // Looks up the id within rootView's hierarchy, with the type taken from the variable; null
      // means the layout has no view with this id.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.fl_left_bg;
      FrameLayout flLeftBg = ViewBindings.findChildViewById(rootView, id);
      if (flLeftBg == null) {
        break missingId;
      }

      id = R.id.image_grade;
      ImageView imageGrade = ViewBindings.findChildViewById(rootView, id);
      if (imageGrade == null) {
        break missingId;
      }

      id = R.id.netRoundImageView;
      NetCircleImageView netRoundImageView = ViewBindings.findChildViewById(rootView, id);
      if (netRoundImageView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_grade;
      TextView tvGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tv_member_time;
      TextView tvMemberTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberTime == null) {
        break missingId;
      }

      id = R.id.tv_member_type;
      TextView tvMemberType = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberType == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      RoundTextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_renew;
      RoundTextView tvRenew = ViewBindings.findChildViewById(rootView, id);
      if (tvRenew == null) {
        break missingId;
      }

      id = R.id.tv_use_name;
      TextView tvUseName = ViewBindings.findChildViewById(rootView, id);
      if (tvUseName == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded.
      return new ActivityPersonalCenterBinding((ConstraintLayout) rootView, btnBack, flContainer,
          flLeftBg, imageGrade, netRoundImageView, recyclerView, tvGrade, tvMemberTime, tvMemberType,
          tvPageTitle, tvPay, tvRenew, tvUseName, viewBg);
    }
    // Turns the numeric id into its resource name for the message; for example, if tv_pay is
    // absent the first ten lookups pass, id holds R.id.tv_pay at the break, and the exception
    // names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
