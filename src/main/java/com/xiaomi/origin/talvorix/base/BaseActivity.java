/*
 * A base activity that, on creation, can schedule navigation-bar setup on a background executor.
 * For tablets, for two device codenames, or for subclasses that ask for it, it also calls c(0) and
 * e(false) on the action bar that v0 returns. Subclasses steer both steps through warmUpOnCreate
 * and shouldHideActionBar.
 */
package com.xiaomi.origin.talvorix.base;

import android.os.Bundle;

import app.common.NavigationBarUtils;

import concurrency.BackgroundExecutor;

import miui.os.Build;

import miuix.appcompat.app.ActionBar;
import miuix.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    // Tablets and these devices always get the reduced action bar setup in onCreate
    private final static boolean isTabletOrSpecialDevice = miui.os.Build.IS_TABLET ||
            miui.os.Build.DEVICE.equals("cetus") ||
            miui.os.Build.DEVICE.equals("zizhan");

    /**
     * This flag is read only in onCreate, so a subclass must set it before super.onCreate runs.
     */
    protected boolean warmUpOnCreate = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (warmUpOnCreate) {
            final BaseActivity activity = this;
            // The navigation flags are applied off the main thread, so they may take effect after
            // onCreate has returned.
            BackgroundExecutor.execute(() -> activity.warmUpCaches());
        }
        if (isTabletOrSpecialDevice || shouldHideActionBar()) {
            ActionBar actionBar = v0();
            if (actionBar != null) {
                actionBar.c(0);
                actionBar.e(false);
            }
        }
    }

    private void warmUpCaches() {
        NavigationBarUtils.applyNavigationFlags(this);
    }

    /**
     * A hook for subclasses; the default false leaves the action bar alone except on tablets and
     * the listed devices.
     */
    protected boolean shouldHideActionBar() {
        return false;
    }
}
