/*
 * Lets a signed-in guardian set a daily and a per-episode play limit in 10-minute steps, shows
 * them, and saves changed values through GuardianViewModel. Limits arrive in milliseconds from
 * ParentCenterRepository (on sign-in and on each show) or from PlayLimitInfo posts on
 * LiveEventBus, and applyPlayLimit converts them to minutes. The plus and minus taps change only
 * these minute fields. The commit tap converts back to milliseconds and sends only when a value
 * differs from the last one applied. Flags set by view refreshes and commits stay pending until an
 * outside caller runs reportSettingChanges, which sends click analytics and clears them.
 */
package com.xiaomi.children.guardian.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.xiaomi.businesslib.beans.PlayLimitInfo;
import com.xiaomi.businesslib.utils.ToastUtils;
import com.xiaomi.children.account.LoginDialogs;
import com.xiaomi.children.app.SignAppFragment;
import com.xiaomi.children.guardian.GuardianActivity;
import com.xiaomi.children.guardian.model.GuardianViewModel;
import com.xiaomi.commonlib.http.Resource;
import com.xiaomi.feature.account.data.UserInfo;
import com.xiaomi.kidspace.R;

import analytics.EventTracker;

import app.parentcenter.ParentCenterRepository;

import params.TrackParamsBuilder;

public class PlayRestrictionsFragment extends SignAppFragment {

    @BindView(R.id.img_day_subtract_btn)
    ImageView mBtnDaySubtract;
    @BindView(R.id.img_day_plus_btn)
    ImageView mBtnDayPlus;
    @BindView(R.id.img_once_subtract_btn)
    ImageView mBtnOnceSubtract;
    @BindView(R.id.img_once_plus_btn)
    ImageView mBtnOncePlus;
    @BindView(R.id.tv_time_day_0)
    TextView mTvDayTime0;
    @BindView(R.id.tv_time_day_1)
    TextView mTvDayTime1;
    @BindView(R.id.tv_time_day_2)
    TextView mTvDayTime2;
    @BindView(R.id.tv_time_once_0)
    TextView mTvOnceTime0;
    @BindView(R.id.tv_time_once_1)
    TextView mTvOnceTime1;
    @BindView(R.id.tv_time_once_2)
    TextView mTvOnceTime2;
    @BindView(R.id.tv_commit_btn)
    TextView mBtnCommit;
    @BindView(R.id.cl_play_restrictions)
    ConstraintLayout mClPlayRestrictions;

    private Unbinder unbinder;
    /**
     * Per-episode limit in whole minutes; 0 makes the view show the third once text view instead
     * of a number.
     */
    private long onceLimit;
    /**
     * Daily limit in whole minutes, with the same zero handling as onceLimit.
     */
    private long dayLimit;
    /**
     * Last limit applied from the repository or the bus, still in milliseconds; savePlayLimit
     * compares against it to skip unchanged saves.
     */
    private PlayLimitInfo playLimit;
    /**
     * Set by every once-view refresh, including the one after loading data; read and cleared only
     * by reportSettingChanges.
     */
    private boolean onceTimeChanged;
    private boolean dayTimeChanged;
    /**
     * Set on each commit tap, even when not signed in, and makes reportSettingChanges send only
     * the save event.
     */
    private boolean commitPending;

    /**
     * Casts the host from the base class's activity field; a host other than GuardianActivity
     * throws ClassCastException.
     */
    private GuardianActivity getGuardianActivity() {
        return (GuardianActivity) activity;
    }

    public static PlayRestrictionsFragment newInstance() {
        PlayRestrictionsFragment fragment = new PlayRestrictionsFragment();

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_play_restrictions;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before the calls below, which touch bound views; the Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        // Tied to the view lifecycle, so posts stop reaching applyPlayLimit once the view is
        // destroyed.
        LiveEventBus.get(PlayLimitInfo.class).observe(getViewLifecycleOwner(), this::onPlayLimitChanged);
        // Stays hidden until onSignedIn makes it visible.
        mClPlayRestrictions.setVisibility(View.GONE);
    }


    private void onPlayLimitChanged(PlayLimitInfo info) {
        applyPlayLimit(info);
    }

    @Override
    protected void onSignedIn(UserInfo newUser) {
        // Loads the stored limit before revealing the container, so the numbers shown are current.
        applyPlayLimit(ParentCenterRepository.getInstance().getPlayLimit());
        mClPlayRestrictions.setVisibility(View.VISIBLE);
        getGuardianActivity().hideSignInHint();
    }

    @Override
    protected void onSignedOut() {
        mClPlayRestrictions.setVisibility(View.GONE);
        getGuardianActivity().showSignInHint(getString(R.string.guardian_play_restrictions_no_signin));
    }

    @OnClick({R.id.img_day_subtract_btn, R.id.img_day_plus_btn, R.id.img_once_subtract_btn,
            R.id.img_once_plus_btn, R.id.tv_commit_btn})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_day_subtract_btn:
                // The day limit may drop only while it stays above a nonzero once limit: day 30
                // with once 30 shows a toast instead of dropping to 20, while once 0 lets it drop
                // freely.
                if (dayLimit > 0) {
                    if (onceLimit == 0 || dayLimit > onceLimit) {
                        dayLimit = dayLimit - 10;
                    } else {
                        ToastUtils.showToastText("不能再减少了哦~");
                    }
                } else {
                    ToastUtils.showToastText("不能再减少了哦~");
                }
                updateDayTimeViews();
                break;
            case R.id.img_day_plus_btn:
                // With no day limit but a once limit set, the first tap jumps straight to the once
                // limit (once 40 gives day 40), keeping day at least as large as once; otherwise
                // day grows by 10 until it reaches 120.
                if (dayLimit == 0 && onceLimit > 0) {
                    dayLimit = onceLimit;
                } else if (dayLimit < 120) {
                    dayLimit = dayLimit + 10;
                } else {
                    ToastUtils.showToastText("不能再增加了哦~");
                }
                updateDayTimeViews();
                break;
            case R.id.img_once_subtract_btn:
                if (onceLimit > 0) {
                    onceLimit = onceLimit - 10;
                } else {
                    ToastUtils.showToastText("不能再减少了哦~");
                }
                updateOnceTimeViews();
                break;
            case R.id.img_once_plus_btn:
                // The once limit grows by 10 while it is below 120 and, if a day limit is set,
                // below it: day 50 with once 50 shows a toast rather than reaching 60.
                if (onceLimit < 120) {
                    if (dayLimit == 0 || onceLimit < dayLimit) {
                        onceLimit = onceLimit + 10;
                    } else {
                        ToastUtils.showToastText("不能再增加了哦~");
                    }
                } else {
                    ToastUtils.showToastText("不能再增加了哦~");
                }
                updateOnceTimeViews();
                break;
            case R.id.tv_commit_btn:
                savePlayLimit();
                break;
        }
    }

    /**
     * Zero shows only the third day text view; any other value shows the number in the first view
     * beside the second.
     */
    private void updateDayTimeViews() {
        dayTimeChanged = true;
        if (dayLimit == 0) {
            mTvDayTime0.setVisibility(View.GONE);
            mTvDayTime1.setVisibility(View.GONE);
            mTvDayTime2.setVisibility(View.VISIBLE);
        } else {
            mTvDayTime0.setVisibility(View.VISIBLE);
            mTvDayTime0.setText(String.valueOf(dayLimit));
            mTvDayTime1.setVisibility(View.VISIBLE);
            mTvDayTime2.setVisibility(View.GONE);
        }
    }

    private void updateOnceTimeViews() {
        onceTimeChanged = true;
        if (onceLimit == 0) {
            mTvOnceTime0.setVisibility(View.GONE);
            mTvOnceTime1.setVisibility(View.GONE);
            mTvOnceTime2.setVisibility(View.VISIBLE);
        } else {
            mTvOnceTime0.setVisibility(View.VISIBLE);
            mTvOnceTime0.setText(String.valueOf(onceLimit));
            mTvOnceTime1.setVisibility(View.VISIBLE);
            mTvOnceTime2.setVisibility(View.GONE);
        }
    }


    private void refreshTimeViews() {
        // Called from applyPlayLimit, so loading data also marks both limits as changed for
        // reporting.
        updateDayTimeViews();
        updateOnceTimeViews();
    }

    // 上报该页面的所有操作
    public void reportSettingChanges() {
        // A save tap takes precedence over field reports: only the save event is sent, even if
        // both limits changed. All flags then reset, so the next call reports only new activity.
        if (commitPending) {
            reportClick("保存设置");
        } else {
            if (dayTimeChanged) {
                reportClick("按天设置");
            }
            if (onceTimeChanged) {
                reportClick("按次设置");
            }
        }
        onceTimeChanged = false;
        dayTimeChanged = false;
        commitPending = false;
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reloads the repository's limit each time the fragment is shown, replacing any unsaved
        // button changes.
        applyPlayLimit(ParentCenterRepository.getInstance().getPlayLimit());
        if (signedIn) {
            getGuardianActivity().hideSignInHint();
        } else {
            getGuardianActivity().showSignInHint(getString(R.string.guardian_play_restrictions_no_signin));
        }
    }

    private void applyPlayLimit(PlayLimitInfo info) {
        if (info == null) {
            return;
        }
        playLimit = info;
        // Milliseconds to minutes by integer division: 5,400,000 ms gives 90, and any remainder
        // under a minute is dropped.
        dayLimit = playLimit.dayTimeLimit / 60 / 1000;
        onceLimit = playLimit.episodeTimeLimit / 60 / 1000;
        refreshTimeViews();
    }

    private void savePlayLimit() {
        // Set before the sign-in check, so a tap that only opens the login dialog still counts as
        // a save for reporting.
        commitPending = true;
        if (!signedIn) {
            LoginDialogs.showLoginDialog(getContext(), R.string.signin_set_play_limit, null).show();
            return;
        }
        // Minutes back to milliseconds: 90 becomes 5,400,000, the same unit as playLimit.
        long dayLimitInfo = dayLimit * 60 * 1000;
        long onceLimitInfo = onceLimit * 60 * 1000;
        // Nothing is sent when both values match the last applied limit; if no limit was ever
        // applied, the values are always sent.
        if (playLimit == null || dayLimitInfo != playLimit.dayTimeLimit || onceLimitInfo != playLimit.episodeTimeLimit) {
            PlayLimitInfo info = new PlayLimitInfo();
            info.dayTimeLimit = dayLimitInfo;
            info.episodeTimeLimit = onceLimitInfo;
            try {
                // The ViewModel is scoped to this fragment and observed with the fragment itself
                // as lifecycle owner; an exception while getting or observing the LiveData is
                // reported as a save failure.
                LiveData<Resource<PlayLimitInfo>> liveData = new ViewModelProvider(this).get(GuardianViewModel.class).updatePlayLimit(info);
                liveData.observe(this, PlayRestrictionsFragment::showSaveResult);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showToastResId(R.string.save_fail);
            }
        }
    }

    /**
     * Shows a toast only for a success or an error result; any other Resource state shows nothing.
     */
    private static void showSaveResult(Resource<PlayLimitInfo> result) {
        if (result.isSuccess()) {
            ToastUtils.showToastResId(R.string.save_success);
        } else if (result.isError()) {
            ToastUtils.showToastResId(R.string.save_fail);
        }
    }

    private void reportClick(String eleName) {
        // Every event uses the same tip and element type; only the element name passed in varies.
        EventTracker.instance.trackClick(
                new TrackParamsBuilder()
                        .putTip("115.14.3.1.3007")
                        .putElementName(eleName)
                        .putElementType("btn")
                        .getParams()
        );
    }

    @Override
    public void onDestroyView() {
        // Unbinding first clears the view fields and click listeners set in onViewCreated before
        // the base class tears down the view.
        unbinder.unbind();
        super.onDestroyView();
    }
}
