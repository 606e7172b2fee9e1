/*
 * Shows a full-screen, two-step overlay whose images point at controls in the host activity's
 * window. onCreate inflates and binds the layout, looks up the navigation bar, settings icon and
 * scroll view in the activity's decor view, then runs updateGuideState. guideStep decides which
 * image shows, and updateGuideState places it by the target's on-screen position: step 1 against
 * the settings icon, step 2 against a tagged navigation tab. At any other step it dismisses
 * instead. Taps on the content frame advance the step through onViewClicked, which reruns
 * updateGuideState.
 */
package com.xiaomi.children.home.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanmera.baseapp.base.BaseDialog;
import com.xiaomi.children.home.NavigationBar;
import com.xiaomi.children.home.NavigationBarTab;
import com.xiaomi.kidspace.R;
import com.xiaomi.library.utils.DeviceInfo;
import com.xiaomi.library.utils.Logger;
import com.xiaomi.library.utils.WindowUtils;

import app.core.DisplayUtils;

import params.TrackParamsBuilder;

public class GuideDialog extends BaseDialog {
    @BindView(R.id.iv_guide_1)
    ImageView mIvGuide1;
    @BindView(R.id.iv_guide_2)
    ImageView mIvGuide2;
    @BindView(R.id.fl_content)
    FrameLayout mFlContent;
    /**
     * Views of the host activity's window, found in onCreate from its decor view. The positioning
     * methods read their screen coordinates, so those methods must run after onCreate.
     */
    NavigationBar navigationBar;
    HorizontalScrollView navScrollView;
    /**
     * Current guide step. 1 shows the first image and 2 shows the second; any other value makes
     * updateGuideState dismiss the dialog if it is showing.
     */
    int guideStep;
    Activity activity;
    View settingIcon;

    @Override
    protected int getLayoutRes() {
        return 0;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    protected GuideDialog() {
        super(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(ownerActivity.get()).inflate(R.layout.dialog_guide, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        navigationBar = activity.getWindow().getDecorView().findViewById(R.id.navigationBar);
        settingIcon = activity.getWindow().getDecorView().findViewById(R.id.ivSetting);
        navScrollView = activity.getWindow().getDecorView().findViewById(R.id.hsvBar);
        updateGuideState();
    }

    /**
     * Sets the second image's right margin to the screen width minus the x of the tagged tab's
     * right edge, so the two right edges line up. For a 1080-pixel screen and a tab ending at x =
     * 900, the margin is 180.
     */
    private void alignGuide2() {
        int[] location = getTabRightPosition();
        int margin = DisplayUtils.getScreenWidth() - location[0];
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mIvGuide2.getLayoutParams();
        layoutParams.rightMargin = margin;
        mIvGuide2.setLayoutParams(layoutParams);
    }

    private void updateGuideState() {
        if (guideStep == 1) {
            mIvGuide1.setVisibility(View.VISIBLE);
            mIvGuide2.setVisibility(View.INVISIBLE);
            // On a pad the left margin is the settings icon's x as it is; on other devices the
            // margin is chosen by the notch check below.
            if (DeviceInfo.isPad(activity)) {
                int[] location = getSettingIconLocation();
                int margin = location[0];
                Logger.info("GuideDialog", "onNotNotch" + " location = " + location[0] + " marginLeft = " + margin);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mIvGuide1.getLayoutParams();
                layoutParams.leftMargin = margin;
                mIvGuide1.setLayoutParams(layoutParams);
            } else {
                app.core.DeviceInfo.checkNotch(activity, new app.core.DeviceInfo.NotchCallback() {
                    @Override
                    public void onNoNotch() {
                        int[] location = getSettingIconLocation();
                        int margin = location[0];
                        Logger.info("GuideDialog", "onNotNotch" + " location = " + location[0] + " marginLeft = " + margin);
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mIvGuide1.getLayoutParams();
                        layoutParams.leftMargin = margin;
                        mIvGuide1.setLayoutParams(layoutParams);
                    }

                    @Override
                    public void onNotch() {
                        int[] location = getSettingIconLocation();
                        // the notch shifts the content, so subtract its height from the margin
                        int margin = location[0] - DisplayUtils.getStatusBarHeight(activity);
                        Logger.info("GuideDialog", "onNotch" + " location = " + location[0] + " marginLeft = " + margin);
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mIvGuide1.getLayoutParams();
                        layoutParams.leftMargin = margin;
                        mIvGuide1.setLayoutParams(layoutParams);
                    }
                });
            }

        } else if (guideStep == 2) {
            // Selects the tagged tab, then positions the second image against that same tab.
            navigationBar.selectTabByTagWithClick(navScrollView, "mituAPP-wd", false);
            mIvGuide1.setVisibility(View.INVISIBLE);
            mIvGuide2.setVisibility(View.VISIBLE);
            if (DeviceInfo.isPad(activity)) {
                // On a pad the measurement waits 100 ms after the tab selection instead of running
                // at once as on other devices.
                mFlContent.postDelayed(()-> alignGuide2(), 100);
            } else {
                int[] location = getTabRightPosition();
                int margin = DisplayUtils.getScreenWidth() - location[0];
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mIvGuide2.getLayoutParams();
                layoutParams.rightMargin = margin;
                mIvGuide2.setLayoutParams(layoutParams);
            }


        } else if (isShowing()) {
            dismiss();
        }
        // Only the two visible steps are tracked, with the step number as the event's value; the
        // dismiss path sends nothing.
        if (guideStep == 1 || guideStep == 2) {
            new TrackParamsBuilder().putTipWithIdThree("115.3.1.1.2772", String.valueOf(guideStep)).trackDelayed();
        }
    }

    @OnClick({R.id.fl_content})
    public void onViewClicked() {
        if (guideStep == 1) {
            guideStep = 2;
        } else if (guideStep == 2) {
            guideStep = 3;
        }
        updateGuideState();
    }

    @Override
    public void show() {
        WindowUtils.setDarkStatusBar(getWindow());
        super.show();
        WindowUtils.hideNavigationBar(getWindow());
        WindowUtils.setLightStatusBar(getWindow());
    }

    /**
     * Scans the navigation bar's children, casting each to NavigationBarTab, and returns the
     * tagged tab's on-screen left edge plus its width. If no tab matches, the array stays {0, 0},
     * which makes the callers' right margin the full screen width.
     */
    public int[] getTabRightPosition() {
        int[] location = new int[2];
        for (int i = 0; i < navigationBar.getChildCount(); i++) {
            NavigationBarTab tab = (NavigationBarTab) navigationBar.getChildAt(i);
            if ("mituAPP-wd".equals(tab.getEntity().getTag())) {
                tab.getLocationOnScreen(location);
                location[0] += tab.getWidth();
                break;
            }
        }
        return location;
    }

    /**
     * Returns the settings icon's on-screen x and y; callers use only x, as a left margin.
     */
    public int[] getSettingIconLocation() {
        int[] location = new int[2];
        settingIcon.getLocationOnScreen(location);
        location[0] = location[0];
        return location;
    }
}
