/*
 * Base activity that sets window flags from a global setting, stores the action bar and night-mode
 * state, and adds a back button to the action bar. onCreate does these in order, so the flags are
 * set before the bar is read and the dark flag is known before the back icon is chosen. Subclasses
 * switch parts off by overriding the boolean hooks. getViewModel creates one provider lazily and
 * returns its BaseViewModel.
 */
package com.miui.xm_base.old.oldBase;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.lifecycle.ViewModelProvider;

import com.miui.lib_arch.BaseViewModel;
import com.miui.lib_arch.SuperBaseActivity;
import com.miui.lib_common.SystemSettingsHelper;
import com.miui.lib_common.UiUtils;
import com.miui.xm_base.R;

import miuix.appcompat.app.ActionBar;

import presenter.ActionBarCloseButton;

public class BaseOldActivity extends SuperBaseActivity {

    protected ActionBar actionBar;
    protected boolean isDarkTheme = false;
    private ViewModelProvider viewModelProvider;

    public BaseViewModel getViewModel() {
        // The provider is created on the first call and reused, so repeated calls return the same
        // activity-scoped ViewModel.
        if (viewModelProvider == null) {
            viewModelProvider = new ViewModelProvider(this);
        }

        return viewModelProvider.get(BaseViewModel.class);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.applyWindowFlags();
        actionBar = v0();
        isDarkTheme = UiUtils.isNightMode(this);
        if (isActionBarEnabled()) {
            if (setupActionBarBack()) {
                return;
            }

        }
    }

    /**
     * Returns true when there is no action bar and nothing was done, and false once the display
     * options are set; the close button is added only when isBackEnabled is true.
     */
    private boolean setupActionBarBack() {
        if (actionBar == null) {
            return true;
        }

        ActionBarCloseButton closeButtonHolder = new ActionBarCloseButton<>();
        // setDisplayOptions with a single flag replaces all other display options with
        // DISPLAY_HOME_AS_UP alone.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP);
        if (isBackEnabled()) {
            closeButtonHolder.addCloseButton(this, getBackIconRes(), actionBar);
        }
        return false;
    }

    protected int getBackIconRes() {
        // Reads isDarkTheme, which onCreate sets before the back button is added.
        return isDarkTheme ? R.drawable.miuix_appcompat_action_bar_back_dark : R.drawable.miuix_appcompat_action_bar_back_light;
    }

    protected boolean isActionBarEnabled() {
        return true;
    }

    protected boolean isTabTextVisible() {
        return true;
    }

    protected boolean isBackEnabled() {
        return true;
    }

    private void applyWindowFlags() {

        // A global value of 1 makes the navigation bar translucent and has the window draw the
        // system bar backgrounds; any other value, including a missing setting read as 0, clears
        // the translucency.
        if (SystemSettingsHelper.getGlobalInt("force_fsg_nav_bar", 0) == 1) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }


    public void clickEndView(View view) {
    }
}
