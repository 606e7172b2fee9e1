/*
 * Binds the nine view fields of an UpgradeDialog to views in its layout, and clears them again on
 * unbind. The constructor looks up each id in the source view and casts it. A missing view or a
 * wrong type fails with the quoted field description, so the layout must contain every id.
 */
package com.xiaomi.children.upgrade;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.xiaomi.kidspace.R;

public class UpgradeDialog_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  private UpgradeDialog target;

  @UiThread
  public UpgradeDialog_ViewBinding(UpgradeDialog target, View source) {
    this.target = target;

    // There is one lookup per @BindView field, and every id must exist under the source view.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mBtnContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mBtnContainer'", LinearLayout.class);
    target.mPbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'mPbProgress'", ProgressBar.class);
    target.mPbContainer = Utils.findRequiredViewAsType(source, R.id.pb_container, "field 'mPbContainer'", LinearLayout.class);
    target.mTvPbNum = Utils.findRequiredViewAsType(source, R.id.tv_pbnum, "field 'mTvPbNum'", TextView.class);
    target.mTvPackageSize = Utils.findRequiredViewAsType(source, R.id.tv_packagesize, "field 'mTvPackageSize'", TextView.class);
    target.mCancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'mCancel'", SuperButton.class);
    target.mEnsure = Utils.findRequiredViewAsType(source, R.id.ensure, "field 'mEnsure'", SuperButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpgradeDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    target.mTvTitle = null;
    target.mIvImg = null;
    target.mBtnContainer = null;
    target.mPbProgress = null;
    target.mPbContainer = null;
    target.mTvPbNum = null;
    target.mTvPackageSize = null;
    target.mCancel = null;
    target.mEnsure = null;
  }
}
