/*
 * Wires the views of UserCenterFragment's layout into its fields and routes clicks from fourteen
 * of them to its OnViewClicked method, using ButterKnife's helpers. The constructor looks up each
 * view by id in the given root, casts it to the field's type and stores it on the fragment. The
 * fourteen clickable views are also kept here so their listeners can be removed later. unbind
 * reverses this once: it nulls every field the constructor filled, detaches each listener and
 * drops this binding's own references.
 */
package com.xiaomi.children.guardian.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xiaomi.businesslib.view.SwitchButton;
import com.xiaomi.businesslib.view.imageView.NetCircleImageView;
import com.xiaomi.businesslib.view.imageView.NetRoundImageView;
import com.xiaomi.kidspace.R;

/**
 * Implements Unbinder so the owner can release every view reference and click listener with a
 * single unbind call.
 */
public class UserCenterFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it is set by the constructor and cleared by unbind, and a null value is
   * how unbind detects a second call.
   */
  private UserCenterFragment target;

  /**
   * Each of the fourteen View fields below holds a clickable view whose listener was set in the
   * constructor, kept only so unbind can detach that listener; fields the fragment reads are
   * stored on the fragment itself.
   */
  private View imgH5View;

  private View imgUserView;

  private View clChildInfoView;

  private View clCouponView;

  private View clTrackInventoryView;

  private View clThirdPartDataView;

  private View clHelpView;

  private View clMoreView;

  private View tvLogoutView;

  private View viewUserView;

  private View viewVipView;

  private View clRedeemCodeView;

  private View clCouponCodeView;

  private View clPermissionManagerView;

  /**
   * Must be called on the main thread with a root view that contains every id listed below. Any
   * missing id, or a view of the wrong class, stops binding with an IllegalStateException whose
   * message is built from the description string, and the fragment is left half bound.
   */
  @UiThread
  public UserCenterFragment_ViewBinding(final UserCenterFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, so a failure message points at
    // everything that depends on this id.
    view = Utils.findRequiredView(source, R.id.img_h5, "field 'mImgH5' and method 'OnViewClicked'");
    // castView checks the found view against NetRoundImageView before the assignment; the same
    // found view is then reused for the listener instead of being looked up again.
    target.mImgH5 = Utils.castView(view, R.id.img_h5, "field 'mImgH5'", NetRoundImageView.class);
    imgH5View = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until a runnable posted
    // to the main thread re-enables them, so a quick double tap reaches OnViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same method with the clicked view, so OnViewClicked has
        // only that argument to tell the fourteen sources apart. The listener captures the
        // constructor's target parameter, not the field, so it keeps calling the fragment after
        // this.target is cleared unless the listener itself is removed.
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_user, "field 'mImgUser' and method 'OnViewClicked'");
    target.mImgUser = Utils.castView(view, R.id.img_user, "field 'mImgUser'", NetCircleImageView.class);
    imgUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // Views without click handlers are found and cast in one call; nothing is kept on this binding
    // for them, since unbind only has to null the fragment's field.
    target.mImgChild = Utils.findRequiredViewAsType(source, R.id.img_child, "field 'mImgChild'", ImageView.class);
    target.mImgVipFlag = Utils.findRequiredViewAsType(source, R.id.img_vip_icon, "field 'mImgVipFlag'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvUserTel = Utils.findRequiredViewAsType(source, R.id.tv_user_tel, "field 'mTvUserTel'", TextView.class);
    target.mTvUserNotLogin = Utils.findRequiredViewAsType(source, R.id.tv_user_not_login, "field 'mTvUserNotLogin'", TextView.class);
    target.mTvVipHint = Utils.findRequiredViewAsType(source, R.id.tv_vip_hint, "field 'mTvVipHint'", TextView.class);
    target.mBtnVip = Utils.findRequiredViewAsType(source, R.id.tv_vip_btn, "field 'mBtnVip'", TextView.class);
    target.mTvChildName = Utils.findRequiredViewAsType(source, R.id.tv_child_name, "field 'mTvChildName'", TextView.class);
    target.mTvChildAge = Utils.findRequiredViewAsType(source, R.id.tv_child_age, "field 'mTvChildAge'", TextView.class);
    target.mTvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon_num, "field 'mTvCoupon'", TextView.class);
    target.mClUserInfo = Utils.findRequiredViewAsType(source, R.id.cl_user_info, "field 'mClUserInfo'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.cl_child_info, "field 'mClChildInfo' and method 'OnViewClicked'");
    target.mClChildInfo = Utils.castView(view, R.id.cl_child_info, "field 'mClChildInfo'", ConstraintLayout.class);
    clChildInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_coupon, "field 'mClCoupon' and method 'OnViewClicked'");
    target.mClCoupon = Utils.castView(view, R.id.cl_coupon, "field 'mClCoupon'", ConstraintLayout.class);
    clCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_track_inventory, "field 'mClTrackInventory' and method 'OnViewClicked'");
    target.mClTrackInventory = Utils.castView(view, R.id.cl_track_inventory, "field 'mClTrackInventory'", ConstraintLayout.class);
    clTrackInventoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_third_part_Data, "field 'mClThirdPartData' and method 'OnViewClicked'");
    target.mClThirdPartData = Utils.castView(view, R.id.cl_third_part_Data, "field 'mClThirdPartData'", ConstraintLayout.class);
    clThirdPartDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // switchPush and switchPosture are only bound here; no listener is attached, so any toggle
    // handling has to be set up by the fragment itself.
    target.switchPush = Utils.findRequiredViewAsType(source, R.id.switchPush, "field 'switchPush'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.cl_help, "field 'mClHelp' and method 'OnViewClicked'");
    target.mClHelp = Utils.castView(view, R.id.cl_help, "field 'mClHelp'", ConstraintLayout.class);
    clHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_more, "field 'mClMore' and method 'OnViewClicked'");
    target.mClMore = Utils.castView(view, R.id.cl_more, "field 'mClMore'", ConstraintLayout.class);
    clMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'mBtnLogout' and method 'OnViewClicked'");
    target.mBtnLogout = Utils.castView(view, R.id.tv_logout, "field 'mBtnLogout'", TextView.class);
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_user, "field 'mViewUser' and method 'OnViewClicked'");
    // No cast is needed because the field is typed as plain View, so any widget under this id is
    // accepted.
    target.mViewUser = view;
    viewUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_vip, "field 'mViewVIP' and method 'OnViewClicked'");
    target.mViewVIP = view;
    viewVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // mBeAboutToOverdue and the image, text and layout fields that follow are display-only: they
    // are bound for the fragment to update and have no listeners.
    target.mBeAboutToOverdue = Utils.findRequiredViewAsType(source, R.id.be_about_to_overdue, "field 'mBeAboutToOverdue'", TextView.class);
    target.switchPosture = Utils.findRequiredViewAsType(source, R.id.switchPosture, "field 'switchPosture'", SwitchButton.class);
    target.mClImgH5 = Utils.findRequiredViewAsType(source, R.id.cl_img_h5, "field 'mClImgH5'", ConstraintLayout.class);
    target.mImageView5 = Utils.findRequiredViewAsType(source, R.id.imageView5, "field 'mImageView5'", ImageView.class);
    target.mTvCouponHint = Utils.findRequiredViewAsType(source, R.id.tv_coupon_hint, "field 'mTvCouponHint'", TextView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'mLinearLayout'", LinearLayout.class);
    // findRequiredView without a type still throws when the id is absent, but accepts any View
    // subclass.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mView2 = Utils.findRequiredView(source, R.id.view2, "field 'mView2'");
    target.mView4 = Utils.findRequiredView(source, R.id.view4, "field 'mView4'");
    target.mIvPosture = Utils.findRequiredViewAsType(source, R.id.ivPosture, "field 'mIvPosture'", ImageView.class);
    target.mTvPosture = Utils.findRequiredViewAsType(source, R.id.tvPosture, "field 'mTvPosture'", TextView.class);
    target.mTvPostureHint = Utils.findRequiredViewAsType(source, R.id.tvPostureHint, "field 'mTvPostureHint'", TextView.class);
    target.mClPosture = Utils.findRequiredViewAsType(source, R.id.cl_posture, "field 'mClPosture'", ConstraintLayout.class);
    target.mIvPush = Utils.findRequiredViewAsType(source, R.id.ivPush, "field 'mIvPush'", ImageView.class);
    target.mTvPush = Utils.findRequiredViewAsType(source, R.id.tvPush, "field 'mTvPush'", TextView.class);
    target.mClPush = Utils.findRequiredViewAsType(source, R.id.cl_push, "field 'mClPush'", ConstraintLayout.class);
    target.mImgRedeemCode = Utils.findRequiredViewAsType(source, R.id.img_redeem_code, "field 'mImgRedeemCode'", ImageView.class);
    target.mTvRedeemCode = Utils.findRequiredViewAsType(source, R.id.tv_redeem_code, "field 'mTvRedeemCode'", TextView.class);
    target.mImageView101 = Utils.findRequiredViewAsType(source, R.id.imageView101, "field 'mImageView101'", ImageView.class);
    // Only this container gets a listener, not the icon and label bound just above, so
    // OnViewClicked receives the container itself.
    view = Utils.findRequiredView(source, R.id.cl_redeem_code, "field 'mClRedeemCode' and method 'OnViewClicked'");
    target.mClRedeemCode = Utils.castView(view, R.id.cl_redeem_code, "field 'mClRedeemCode'", ConstraintLayout.class);
    clRedeemCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    target.mImgHelp = Utils.findRequiredViewAsType(source, R.id.img_help, "field 'mImgHelp'", ImageView.class);
    target.mTvHelp = Utils.findRequiredViewAsType(source, R.id.tv_help, "field 'mTvHelp'", TextView.class);
    target.mImageView10 = Utils.findRequiredViewAsType(source, R.id.imageView10, "field 'mImageView10'", ImageView.class);
    target.mImgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'mImgMore'", ImageView.class);
    target.mTvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'mTvMore'", TextView.class);
    target.mImageView11 = Utils.findRequiredViewAsType(source, R.id.imageView11, "field 'mImageView11'", ImageView.class);
    target.mSvUserCenter = Utils.findRequiredViewAsType(source, R.id.sv_user_center, "field 'mSvUserCenter'", NestedScrollView.class);
    target.mView6 = Utils.findRequiredView(source, R.id.view6, "field 'mView6'");
    target.mView7 = Utils.findRequiredView(source, R.id.view7, "field 'mView7'");
    target.mLlSetting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'mLlSetting'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cl_coupon_code, "field 'mClCouponCode' and method 'OnViewClicked'");
    target.mClCouponCode = Utils.castView(view, R.id.cl_coupon_code, "field 'mClCouponCode'", ConstraintLayout.class);
    clCouponCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    target.mImgCouponCode = Utils.findRequiredViewAsType(source, R.id.img_coupon_code, "field 'mImgCouponCode'", ImageView.class);
    target.mTvCouponCode = Utils.findRequiredViewAsType(source, R.id.tv_coupon_code, "field 'mTvCouponCode'", TextView.class);
    // This view gets a listener but no fragment field, which is why the description mentions only
    // the method and why unbind has nothing to null on the fragment for it.
    view = Utils.findRequiredView(source, R.id.cl_permission_manager, "method 'OnViewClicked'");
    clPermissionManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local before clearing the field lets the rest of the method null the fragment's
    // views after this.target is already null.
    UserCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means that even if a later step throws, a repeated unbind fails at
    // once rather than running twice.
    this.target = null;

    // Each of the 56 fields the constructor assigned on the fragment is set back to null so the
    // fragment no longer holds the old view tree; any of these fields read after this point is
    // null.
    target.mImgH5 = null;
    target.mImgUser = null;
    target.mImgChild = null;
    target.mImgVipFlag = null;
    target.mTvUserName = null;
    target.mTvUserTel = null;
    target.mTvUserNotLogin = null;
    target.mTvVipHint = null;
    target.mBtnVip = null;
    target.mTvChildName = null;
    target.mTvChildAge = null;
    target.mTvCoupon = null;
    target.mClUserInfo = null;
    target.mClChildInfo = null;
    target.mClCoupon = null;
    target.mClTrackInventory = null;
    target.mClThirdPartData = null;
    target.switchPush = null;
    target.mClHelp = null;
    target.mClMore = null;
    target.mBtnLogout = null;
    target.mViewUser = null;
    target.mViewVIP = null;
    target.mBeAboutToOverdue = null;
    target.switchPosture = null;
    target.mClImgH5 = null;
    target.mImageView5 = null;
    target.mTvCouponHint = null;
    target.mLinearLayout = null;
    target.mView = null;
    target.mView2 = null;
    target.mView4 = null;
    target.mIvPosture = null;
    target.mTvPosture = null;
    target.mTvPostureHint = null;
    target.mClPosture = null;
    target.mIvPush = null;
    target.mTvPush = null;
    target.mClPush = null;
    target.mImgRedeemCode = null;
    target.mTvRedeemCode = null;
    target.mImageView101 = null;
    target.mClRedeemCode = null;
    target.mImgHelp = null;
    target.mTvHelp = null;
    target.mImageView10 = null;
    target.mImgMore = null;
    target.mTvMore = null;
    target.mImageView11 = null;
    target.mSvUserCenter = null;
    target.mView6 = null;
    target.mView7 = null;
    target.mLlSetting = null;
    target.mClCouponCode = null;
    target.mImgCouponCode = null;
    target.mTvCouponCode = null;

    // Listeners are removed, not just forgotten, because each anonymous listener holds the
    // fragment; left in place they would keep it reachable from the views and could still call
    // OnViewClicked.
    imgH5View.setOnClickListener(null);
    imgH5View = null;
    imgUserView.setOnClickListener(null);
    imgUserView = null;
    clChildInfoView.setOnClickListener(null);
    clChildInfoView = null;
    clCouponView.setOnClickListener(null);
    clCouponView = null;
    clTrackInventoryView.setOnClickListener(null);
    clTrackInventoryView = null;
    clThirdPartDataView.setOnClickListener(null);
    clThirdPartDataView = null;
    clHelpView.setOnClickListener(null);
    clHelpView = null;
    clMoreView.setOnClickListener(null);
    clMoreView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
    viewUserView.setOnClickListener(null);
    viewUserView = null;
    viewVipView.setOnClickListener(null);
    viewVipView = null;
    clRedeemCodeView.setOnClickListener(null);
    clRedeemCodeView = null;
    clCouponCodeView.setOnClickListener(null);
    clCouponCodeView = null;
    // This last pair closes the fourteen listener entries set in the constructor, one per stored
    // View field.
    clPermissionManagerView.setOnClickListener(null);
    clPermissionManagerView = null;
  }
}
