/*
 * Edits a child's nickname, birthday and gender in a dialog and reports the result to an
 * InfoListener. setChildInfo keeps the caller's object as a baseline and gives the form a separate
 * copy to work on. The form views and their listeners fill that copy: the birthday comes from a
 * date wheel picker, and the name is read from the text field only at reset or submit. Submit and
 * reset go through confirmation dialogs, and commitInfo calls onInfoSaved or onInfoRemoved when
 * the copy differs from the baseline. Views exist only after onCreate binds them, so methods that
 * touch views check them for null.
 */
package com.xiaomi.children.mine;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.lanmera.baseapp.base.BaseDialog;
import com.xiaomi.businesslib.beans.ChildrenInfo;
import com.xiaomi.businesslib.dialog.CustomAlertDialog;
import com.xiaomi.businesslib.utils.ToastUtils;
import com.xiaomi.businesslib.view.wheel.dialog.DateTimeWheelDialogV2;
import com.xiaomi.feature.account.AccountUtils;
import com.xiaomi.kidspace.R;
import com.xiaomi.library.utils.ClickThrottle;
import com.xiaomi.library.utils.DateUtils;
import com.xiaomi.library.utils.ScreenAdapter;
import com.xiaomi.library.utils.WindowUtils;

import java.util.Calendar;
import java.util.Date;

import app.core.PrefsUtils;
import app.core.StringUtils;
import params.TrackParamsBuilder;

public class AgeDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Caller's object from setChildInfo, never written in this class; it is the baseline for
     * hasChanges and commitInfo.
     */
    private ChildrenInfo originalInfo;

    @BindView(R.id.iv_dialog_close)
    ImageView mIvDialogClose;
    @BindView(R.id.tv_age_title)
    TextView mTvAgeTitle;
    @BindView(R.id.tv_tip_login)
    TextView mTvTipLogin;
    @BindView(R.id.ll_tip_login)
    LinearLayout mLlTipLogin;
    @BindView(R.id.ll_age)
    LinearLayout mLlAge;
    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;
    @BindView(R.id.ll_birthday)
    LinearLayout mLlBirthday;
    @BindView(R.id.rg_gender)
    RadioGroup mRgGender;
    @BindView(R.id.rb_male)
    RadioButton mRbMale;
    @BindView(R.id.rb_female)
    RadioButton mRbFemale;
    @BindView(R.id.ll_sex)
    LinearLayout mLlSex;
    @BindView(R.id.btn_reset)
    SuperButton mBtnReset;
    @BindView(R.id.btn_submit)
    SuperButton mBtnSubmit;
    @BindView(R.id.et_name)
    EditText mEtName;
    /**
     * Working copy edited by the form. Each setChildInfo call replaces it, and clear() empties it.
     * Its nickName lags behind the text field until reset or submit copies the typed name over.
     */
    private ChildrenInfo editedInfo = new ChildrenInfo();
    private InfoListener listener;
    /**
     * Epoch millis of a date chosen in this dialog, or -1 when none was chosen. It takes priority
     * over the stored value when preselecting the picker, and commitInfo persists it.
     */
    private long pickedBirthday = -1;

    public AgeDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutRes() {
        return 0;
    }

    private boolean isInfoIncomplete() {
        if (editedInfo == null) return true;
        return editedInfo.dataIsIncomplete();
    }

    /**
     * Reads the name from the text field rather than from editedInfo, because editedInfo.nickName
     * is only updated on reset or submit. Birthdays are compared as strings in
     * DateUtils.DATE_FORMAT, so two timestamps that format the same count as unchanged. It
     * dereferences originalInfo, so setChildInfo must have run first.
     */
    private boolean hasChanges() {
        String formatOLDTime = DateUtils.formatDate(new Date(originalInfo.birthday), DateUtils.DATE_FORMAT);
        String formatNEW = DateUtils.formatDate(new Date(editedInfo.birthday), DateUtils.DATE_FORMAT);
        return !mEtName.getText().toString().equals(originalInfo.nickName)
                || !formatOLDTime.equals(formatNEW)
                || originalInfo.gender != editedInfo.gender;
    }

    /**
     * Confirm handler of the date picker. It records the date in pickedBirthday for persistence
     * and preselection, and in editedInfo for saving. It then shows the formatted date, restyles
     * the reset button and returns false to the picker.
     */
    private boolean onBirthdayPicked(View view, Date selectDate) {
        pickedBirthday = selectDate.getTime();
        String formateTime = DateUtils.formatDate(selectDate, DateUtils.DATE_FORMAT);
        mTvBirthday.setText(formateTime);
        editedInfo.birthday = selectDate.getTime();
        setSaveButtonState(true);
        return false;
    }

    /**
     * Restyles only the reset button: true gives orange text and false gives white text. Several
     * listeners call this in turn, so the last call decides the look.
     */
    private void setSaveButtonState(boolean enable) {
        if (enable) {
            mBtnReset.setTextColor(Color.parseColor("#FFFF9B16"));
            mBtnReset.i(0).e(21).g(Color.parseColor("#FFFF9B16")).h(1).f(Color.parseColor("#ffffff")).j();
        } else {
            mBtnReset.setTextColor(Color.parseColor("#FFFFFF"));
            mBtnReset.i(0).e(21).h(0).f(Color.parseColor("#38212121")).j();
        }
    }

    /**
     * Shown on submit when the copy differs from the baseline and is incomplete. The cancel
     * callback commits anyway; confirm does nothing, which leaves the form open for editing.
     */
    private void showIncompleteDialog() {

        new CustomAlertDialog.Builder(getContext())
                .setMessage(getContext().getString(R.string.incomplete_child_subInfo))
                .setLeftTitle(getContext().getString(R.string.still_save))
                .setRightTitle(getContext().getString(R.string.edit))
                .setCancelable2(false)
                .setCallback(new CustomAlertDialog.ConfirmCallback() {

                    @Override
                    public void cancel() {
                        commitInfo();
                    }

                    @Override
                    public void confirm() {

                    }
                }).build().show();
    }

    /**
     * Shown on close when hasChanges is true. Confirm wipes the form and editedInfo before
     * dismissing; pickedBirthday is left as it is.
     */
    private void showExitDialog() {
        new CustomAlertDialog.Builder(getContext())
                .setMessage(getContext().getString(R.string.not_saved_child_subInfo))
                .setLeftTitle(getContext().getString(R.string.mine_birthday_dialog_cancel))
                .setRightTitle(getContext().getString(R.string.still_exit))
                .setCancelable2(false)
                .setCallback(new CustomAlertDialog.ConfirmCallback() {

                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void confirm() {
                        if (isShowing()) {
                            mEtName.setText("");
                            mTvBirthday.setText("");
                            mRgGender.clearCheck();
                            editedInfo.clear();
                            // Must follow the field resets. clearCheck fires the gender listener,
                            // which enables the button, so this final call restores the disabled
                            // look.
                            setSaveButtonState(false);
                            dismiss();
                        }
                    }
                }).build().show();
    }

    /**
     * Confirm empties the form and editedInfo but neither dismisses nor notifies the listener. The
     * removal reaches the listener only when a later submit runs commitInfo and finds the data
     * empty.
     */
    private void showClearDialog() {

        new CustomAlertDialog.Builder(getContext())
                .setTitle(getContext().getString(R.string.clear_child_info))
                .setMessage(getContext().getString(R.string.clear_child_subInfo))
                .setLeftTitle(getContext().getString(R.string.mine_birthday_dialog_cancel))
                .setRightTitle(getContext().getString(R.string.mine_birthday_dialog_confirm))
                .setCancelable2(false)
                .setCallback(new CustomAlertDialog.ConfirmCallback() {

                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void confirm() {

                        mEtName.setText("");
                        mTvBirthday.setText("");
                        mRgGender.clearCheck();
                        editedInfo.clear();
                        // Runs after clearCheck for the same reason as in showExitDialog: the
                        // gender listener would otherwise leave the button enabled.
                        setSaveButtonState(false);
                    }
                }).build().show();
    }

    /**
     * Does nothing when editedInfo equals the baseline according to ChildrenInfo.equals. Otherwise
     * it stores the picked birthday and reports the copy: onInfoRemoved when dataIsEmpty is true,
     * onInfoSaved otherwise. This method does not dismiss the dialog.
     */
    private void commitInfo() {
        if (editedInfo.equals(originalInfo)) {
            // 未发生变更
        } else {
            // 发生变更
            if (pickedBirthday != -1) {
                // Stored so that the next picker, even in a new dialog, opens at this date; see
                // the tv_birthday case.
                PrefsUtils.putDefaultLong(getContext(), "sp_age_dialog_last_time", pickedBirthday);
            }
            if (editedInfo != null) {
                if (editedInfo.dataIsEmpty()) {
                    // 数据为空，则调用清除数据的回调
                    if (listener != null) {
                        listener.onInfoRemoved(editedInfo);
                    }
                } else {
                    // 否则回调保存结果
                    if (listener != null) {
                        listener.onInfoSaved(editedInfo);
                    }
                }
            }
        }
    }

    public void updateLoginTip() {
        if (AccountUtils.INSTANCE.isSignedIn()) {
            mLlTipLogin.setVisibility(View.GONE);
        } else {
            mLlTipLogin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called from onCreate after fillViews, so filling the views there does not fire these
     * listeners. Later setChildInfo calls do fire them.
     */
    public void bindListeners() {
        mRgGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == mRbMale.getId()) {
                    editedInfo.setMale();

                } else if (checkedId == mRbFemale.getId()) {
                    editedInfo.setFemale();
                }
                // Runs on every change, including the -1 id that clearCheck reports, so clearing
                // the gender alone enables the button.
                setSaveButtonState(true);
            }
        });
        mEtName.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty name styles the button as disabled even when gender or birthday is set,
                // until another listener enables it again.
                if (StringUtils.isEmpty(mEtName.getText().toString())) {
                    setSaveButtonState(false);
                } else {
                    setSaveButtonState(true);
                }
            }
        });
    }

    /**
     * Copies the baseline into the views. It returns early when there is no baseline and skips
     * each view that is still unbound, so calling it before onCreate leaves the views untouched.
     */
    public void fillViews() {
        if (originalInfo == null) {
            return;
        }
        if (mEtName != null) {
            mEtName.setText(originalInfo.nickName);
        }
        if (mRgGender != null) {
            if (originalInfo.isMale()) {
                mRgGender.check(mRbMale.getId());

            } else if (originalInfo.isFemale()) {
                mRgGender.check(mRbFemale.getId());

            } else {
                mRgGender.clearCheck();
            }
        }
        if (mTvBirthday != null) {
            // A birthday of 0 or below means unset and shows an empty field.
            if (originalInfo.birthday > 0) {
                String formatTime = DateUtils.formatDate(new Date(originalInfo.birthday), DateUtils.DATE_FORMAT);
                mTvBirthday.setText(formatTime);
            } else {
                mTvBirthday.setText("");
            }
        }
        if (mBtnReset != null) {
            // Runs last, so it overrides whatever the text and gender listeners set while the
            // views were being filled.
            setSaveButtonState(!originalInfo.dataIsEmpty());
        }
    }

    /**
     * Ignores null and keeps the previous state. It builds a fresh editedInfo from four fields so
     * that form edits do not touch the caller's object. pickedBirthday is not reset here.
     */
    public void setChildInfo(ChildrenInfo info) {
        if (info == null) {
            return;
        }
        this.originalInfo = info;
        // copy
        editedInfo = new ChildrenInfo();
        editedInfo.birthday = info.birthday;
        editedInfo.nickName = info.nickName;
        editedInfo.avatar = info.avatar;
        editedInfo.gender = info.gender;

        fillViews();
    }

    /**
     * hideSystemUi runs before super.onCreate. The layout is inflated and bound before
     * setContentView, because fillViews can reach the views only after binding.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        hideSystemUi();
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(ownerActivity.get()).inflate(R.layout.dialog_age, null);
        ButterKnife.bind(this, view);
        setContentView(view);

        // fillViews runs before bindListeners so that the initial population does not trigger the
        // change listeners.
        fillViews();
        updateLoginTip();
        bindListeners();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Sets a dark status bar before the window appears. Once it is shown, it hides the navigation
     * bar, switches to a light status bar and reports an exposure event.
     */
    @Override
    public void show() {
        WindowUtils.setDarkStatusBar(getWindow());
        super.show();
        WindowUtils.hideNavigationBar(getWindow());
        WindowUtils.setLightStatusBar(getWindow());

        new TrackParamsBuilder().putTip("115.1.0.1.2751")
                .trackImmediate();
    }

    @OnClick({R.id.iv_dialog_close, R.id.tv_birthday, R.id.rb_male, R.id.rb_female, R.id.btn_reset, R.id.btn_submit, R.id.et_name, R.id.tv_tip_login})
    public void onViewClicked(View view) {
        // Fast repeated clicks are dropped here, on top of the binding's own debouncing.
        if (ClickThrottle.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_dialog_close:
                // Only an open dialog reacts. With pending edits the user must confirm discarding
                // them; otherwise the dialog closes directly.
                if (isShowing()) {
                    // 如果data发生了变更，则跳转离开弹窗
                    if (hasChanges()) {
                        showExitDialog();
                    } else {
                        dismiss();
                    }
                }

                // The close event is tracked whether or not the dialog actually closed.
                new TrackParamsBuilder().putTip("115.1.0.1.2944").putElementName("关闭").track();
                break;
            case R.id.tv_birthday:
                // The picker is shown first; its range, title and selection are applied to the
                // same instance afterwards.
                DateTimeWheelDialogV2 mDateTimeWheelDialog = new DateTimeWheelDialogV2(ownerActivity.get());
                mDateTimeWheelDialog.setShowType(3);
                mDateTimeWheelDialog.setTextColor(ownerActivity.get().getResources().getColor(android.R.color.black));
                mDateTimeWheelDialog.setTextSize(ownerActivity.get().getResources().getDimension(R.dimen.dpx_16));
                mDateTimeWheelDialog.setDividerColor(ownerActivity.get().getResources().getColor(R.color.color_FFEAEAEA));
                mDateTimeWheelDialog.show();
                // The start is 1 January 2000 at the current time of day, because only year, month
                // and day are overwritten.
                Calendar startCalendar = Calendar.getInstance();
                startCalendar.set(Calendar.YEAR, 2000);
                startCalendar.set(Calendar.MONTH, 0);
                startCalendar.set(Calendar.DATE, 1);
                Date startDate = startCalendar.getTime();
                // These calls write back the current values, so endDate is the present moment and
                // today is the latest selectable birthday.
                Calendar endCalendar = Calendar.getInstance();
                endCalendar.set(Calendar.YEAR, endCalendar.get(Calendar.YEAR));
                endCalendar.set(Calendar.MONTH, endCalendar.get(Calendar.MONTH));
                endCalendar.set(Calendar.DATE, endCalendar.get(Calendar.DATE));
                Date endDate = endCalendar.getTime();
                mDateTimeWheelDialog.setDateRange(startDate, endDate, true);
                mDateTimeWheelDialog.setLineSpacing(ScreenAdapter.scaleToDevice(3));
                mDateTimeWheelDialog.setTitle(ownerActivity.get().getString(R.string.mine_birthday_dialog_title));

                // Preselection order is a date picked in this dialog, then a date stored by an
                // earlier commit, then today. For example, with pickedBirthday at -1 and a stored
                // value, the picker opens on the stored date; with neither, it opens on endDate.
                long lastPickTime = PrefsUtils.getDefaultLong(getContext(), "sp_age_dialog_last_time", -1);

                if (lastPickTime == -1) {
                    lastPickTime = -1;
                }

                if (pickedBirthday != -1) {
                    lastPickTime = pickedBirthday;
                }

                if (lastPickTime != -1) {
                    mDateTimeWheelDialog.setSelectedDate(new Date(lastPickTime));
                } else {
                    mDateTimeWheelDialog.setSelectedDate(endDate);
                }
                mDateTimeWheelDialog.setConfirmButton("", (pickerView, date) -> {
                    return onBirthdayPicked(pickerView, date);
                });
                break;
            case R.id.btn_reset:
                new TrackParamsBuilder().putTip("115.1.0.1.2944").putElementName("重置").track();
                // Copies the typed name first so that isInfoEmpty sees it. With nothing entered
                // there is nothing to clear, and no prompt appears.
                editedInfo.nickName = mEtName.getText().toString();
                if (!isInfoEmpty()) {
                    showClearDialog();
                }
                break;
            case R.id.btn_submit:
                new TrackParamsBuilder().putTip("115.1.0.1.2944").putElementName("提交").track();
                // Copies the typed name before comparing. Data that differs and is incomplete goes
                // through showIncompleteDialog; every other case calls commitInfo, which does
                // nothing when the copy equals the baseline.
                editedInfo.nickName = mEtName.getText().toString();
                if (!editedInfo.equals(originalInfo)) {
                    // 不相同的情况
                    // 如果数据不完整，则跳转更改提示窗口。
                    if (isInfoIncomplete()) {
                        // 数据不完整
                        showIncompleteDialog();
                    } else {
                        // 数据完整，保存
                        commitInfo();
                    }
                } else {
                    // 相同的情况
                    commitInfo();
                }
                break;
            case R.id.tv_tip_login:
                new TrackParamsBuilder().putTip("115.1.0.1.2944").putElementName("登录").track();
                // Starts sign-in when signed out; when already signed in, it hides the tip and
                // shows a toast.
                if (!AccountUtils.INSTANCE.isSignedIn()) {
                    AccountUtils.INSTANCE.startSignIn();
                } else {
                    mLlTipLogin.setVisibility(View.GONE);
                    ToastUtils.showToastResId(R.string.signin_ed);
                }
                break;
            // Clicks on the gender buttons and the name field land here with no action; their
            // changes are handled by the listeners from bindListeners.
            default:
                break;
        }
    }

    private boolean isInfoEmpty() {
        return editedInfo.dataIsEmpty();
    }

    public void setListener(InfoListener listener) {
        this.listener = listener;
    }

    /**
     * onInfoSaved receives the edited copy when it differs from the baseline and is not empty;
     * onInfoRemoved receives it when it differs and dataIsEmpty is true.
     */
    public interface InfoListener {

        void onInfoSaved(ChildrenInfo info);

        void onInfoRemoved(ChildrenInfo info);
    }
}
