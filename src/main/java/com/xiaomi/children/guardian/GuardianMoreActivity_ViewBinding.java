/*
 * Assigns GuardianMoreActivity's six @BindView fields from its layout when ButterKnife.bind runs
 * in onCreate, and clears them again in unbind().
 */
package com.xiaomi.children.guardian;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xiaomi.businesslib.view.StatefulFrameLayout;
import com.xiaomi.businesslib.view.TitleBar;
import com.xiaomi.kidspace.R;

public class GuardianMoreActivity_ViewBinding implements Unbinder {
  private GuardianMoreActivity target;

  /**
   * Looks up each id under source; a missing id or a view of another type throws, with the field
   * named in the message.
   */
  @UiThread
  public GuardianMoreActivity_ViewBinding(GuardianMoreActivity target, View source) {
    this.target = target;

    target.rgMoreNavigation = Utils.findRequiredViewAsType(source, R.id.rg_more_navigation, "field 'rgMoreNavigation'", RadioGroup.class);
    target.rbVersion = Utils.findRequiredViewAsType(source, R.id.rb_version, "field 'rbVersion'", RadioButton.class);
    target.rbUserAgreement = Utils.findRequiredViewAsType(source, R.id.rb_user_agreement, "field 'rbUserAgreement'", RadioButton.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_base, "field 'mTitleBar'", TitleBar.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.mSfState = Utils.findRequiredViewAsType(source, R.id.sf_state, "field 'mSfState'", StatefulFrameLayout.class);
  }

  /**
   * Clearing target first makes a second call throw IllegalStateException; the fields are then
   * nulled so the activity stops referencing its views after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
    GuardianMoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgMoreNavigation = null;
    target.rbVersion = null;
    target.rbUserAgreement = null;
    target.mTitleBar = null;
    target.flContent = null;
    target.mSfState = null;
  }
}
