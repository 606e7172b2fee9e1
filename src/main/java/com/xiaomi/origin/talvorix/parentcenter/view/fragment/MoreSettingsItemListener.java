/*
 * Bundles a MoreSettingsFragment with a Context in public final fields so the pair can be passed
 * wherever a BackgroundTask.TaskCallback is expected.
 */
package com.xiaomi.origin.talvorix.parentcenter.view.fragment;

import android.content.Context;

import app.common.BackgroundTask;

public final class MoreSettingsItemListener implements BackgroundTask.TaskCallback {

    public final MoreSettingsFragment fragment;
    public final Context context;


    public MoreSettingsItemListener(final MoreSettingsFragment fragment, final Context context) {
        this.fragment = fragment;
        this.context = context;
    }
}
