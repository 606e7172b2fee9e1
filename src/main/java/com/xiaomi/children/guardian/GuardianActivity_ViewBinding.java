/*
 * Connects GuardianActivity's @BindView fields to the views of its layout. The constructor looks
 * each id up under the given source view and stores the cast view in the matching field, and
 * unbind() clears them again. ButterKnife.bind in the activity's onCreate creates it, so those
 * fields stay null until then.
 */
package com.xiaomi.children.guardian;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.xiaomi.businesslib.view.StatefulFrameLayout;
import com.xiaomi.businesslib.view.TitleBar;
import com.xiaomi.kidspace.R;

public class GuardianActivity_ViewBinding implements Unbinder {
  private GuardianActivity target;

  /**
   * Each lookup throws an exception naming the field when the id is missing or the view has
   * another type, so a layout change surfaces here at bind time.
   */
  @UiThread
  public GuardianActivity_ViewBinding(GuardianActivity target, View source) {
    this.target = target;

    target.rgNavigation = Utils.findRequiredViewAsType(source, R.id.rgNavigation, "field 'rgNavigation'", RadioGroup.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_base, "field 'mTitleBar'", TitleBar.class);
    target.mSfState = Utils.findRequiredViewAsType(source, R.id.sf_state, "field 'mSfState'", StatefulFrameLayout.class);
    target.mSignInText = Utils.findRequiredViewAsType(source, R.id.tvSignInInfo, "field 'mSignInText'", TextView.class);
    target.mSignInBtn = Utils.findRequiredViewAsType(source, R.id.sbSignIn, "field 'mSignInBtn'", SuperButton.class);
    target.includeSignIn = Utils.findRequiredView(source, R.id.includeSignIn, "field 'includeSignIn'");
    target.mPlayRestrictionBtn = Utils.findRequiredViewAsType(source, R.id.rbPlayRestriction, "field 'mPlayRestrictionBtn'", RadioButton.class);
    target.mBlackListBtn = Utils.findRequiredViewAsType(source, R.id.rbBlackList, "field 'mBlackListBtn'", RadioButton.class);
    target.mGrowthReport = Utils.findRequiredViewAsType(source, R.id.rbGrowthReport, "field 'mGrowthReport'", RadioButton.class);
  }

  /**
   * Drops the target first, so a second call throws IllegalStateException; then nulls every field
   * so the activity no longer holds its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    GuardianActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgNavigation = null;
    target.mTitleBar = null;
    target.mSfState = null;
    target.mSignInText = null;
    target.mSignInBtn = null;
    target.includeSignIn = null;
    target.mPlayRestrictionBtn = null;
    target.mBlackListBtn = null;
    target.mGrowthReport = null;
  }
}
