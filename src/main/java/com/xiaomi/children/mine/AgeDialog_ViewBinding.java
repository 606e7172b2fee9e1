/*
 * Connects AgeDialog's view fields to the inflated layout and routes clicks to its onViewClicked.
 * The constructor looks up each required view by id and casts it into the dialog's field. For
 * clickable views it also installs a DebouncingOnClickListener and keeps the view in a private
 * field. unbind reverses this by nulling the dialog's view fields and detaching each listener it
 * installed; a second call throws.
 */
package com.xiaomi.children.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.xiaomi.kidspace.R;

public class AgeDialog_ViewBinding implements Unbinder {
    /**
     * The dialog being bound. unbind clears it, which is how a repeated unbind is detected.
     */
    private AgeDialog target;

    /**
     * Views that hold click listeners are kept here because unbind nulls the dialog's fields
     * before it removes the listeners.
     */
    private View viewReset;

    private View viewTipLogin;

    private View viewBirthday;

    private View viewDialogClose;

    private View viewFemale;

    private View viewMale;

    private View viewSubmit;

    private View viewName;

    /**
     * Must run on the UI thread. The Utils lookups throw when a view is missing or has the wrong
     * type, naming the field from the description string.
     */
    @UiThread
    public AgeDialog_ViewBinding(final AgeDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_dialog_close, "field 'mIvDialogClose' and method 'onViewClicked'");
        target.mIvDialogClose = Utils.castView(view, R.id.iv_dialog_close, "field 'mIvDialogClose'", ImageView.class);
        viewDialogClose = view;
        // Every installed listener forwards to the same onViewClicked, which picks the action by
        // view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without click handling are only looked up and cast; they get no listener and no
        // saved reference.
        target.mTvAgeTitle = Utils.findRequiredViewAsType(source, R.id.tv_age_title, "field 'mTvAgeTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_tip_login, "field 'mTvTipLogin' and method 'onViewClicked'");
        target.mTvTipLogin = Utils.castView(view, R.id.tv_tip_login, "field 'mTvTipLogin'", TextView.class);
        viewTipLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlTipLogin = Utils.findRequiredViewAsType(source, R.id.ll_tip_login, "field 'mLlTipLogin'", LinearLayout.class);
        target.mLlAge = Utils.findRequiredViewAsType(source, R.id.ll_age, "field 'mLlAge'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'mTvBirthday' and method 'onViewClicked'");
        target.mTvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
        viewBirthday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlBirthday = Utils.findRequiredViewAsType(source, R.id.ll_birthday, "field 'mLlBirthday'", LinearLayout.class);
        target.mRgGender = Utils.findRequiredViewAsType(source, R.id.rg_gender, "field 'mRgGender'", RadioGroup.class);
        // Both gender buttons forward clicks too, but onViewClicked has no case for them, so
        // gender changes are handled only by the RadioGroup listener.
        view = Utils.findRequiredView(source, R.id.rb_male, "field 'mRbMale' and method 'onViewClicked'");
        target.mRbMale = Utils.castView(view, R.id.rb_male, "field 'mRbMale'", RadioButton.class);
        viewMale = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_female, "field 'mRbFemale' and method 'onViewClicked'");
        target.mRbFemale = Utils.castView(view, R.id.rb_female, "field 'mRbFemale'", RadioButton.class);
        viewFemale = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlSex = Utils.findRequiredViewAsType(source, R.id.ll_sex, "field 'mLlSex'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_reset, "field 'mBtnReset' and method 'onViewClicked'");
        target.mBtnReset = Utils.castView(view, R.id.btn_reset, "field 'mBtnReset'", SuperButton.class);
        viewReset = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
        target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", SuperButton.class);
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The name field also forwards clicks, which end in the default branch of onViewClicked.
        view = Utils.findRequiredView(source, R.id.et_name, "field 'mEtName' and method 'onViewClicked'");
        target.mEtName = Utils.castView(view, R.id.et_name, "field 'mEtName'", EditText.class);
        viewName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Taking the target and nulling the field first makes a second call throw instead of
        // clearing twice.
        AgeDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIvDialogClose = null;
        target.mTvAgeTitle = null;
        target.mTvTipLogin = null;
        target.mLlTipLogin = null;
        target.mLlAge = null;
        target.mTvBirthday = null;
        target.mLlBirthday = null;
        target.mRgGender = null;
        target.mRbMale = null;
        target.mRbFemale = null;
        target.mLlSex = null;
        target.mBtnReset = null;
        target.mBtnSubmit = null;
        target.mEtName = null;

        // Listeners are detached through the saved views, since the dialog's fields were already
        // nulled above.
        viewDialogClose.setOnClickListener(null);
        viewDialogClose = null;
        viewTipLogin.setOnClickListener(null);
        viewTipLogin = null;
        viewBirthday.setOnClickListener(null);
        viewBirthday = null;
        viewMale.setOnClickListener(null);
        viewMale = null;
        viewFemale.setOnClickListener(null);
        viewFemale = null;
        viewReset.setOnClickListener(null);
        viewReset = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewName.setOnClickListener(null);
        viewName = null;
    }
}
