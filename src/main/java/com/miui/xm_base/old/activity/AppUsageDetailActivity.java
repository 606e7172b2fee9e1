/*
 * Single-tab host for the app usage detail fragment, with an empty tab title.
 */
package com.miui.xm_base.old.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.miui.xm_base.old.fragment.AppUsageDetailFragment;
import com.miui.xm_base.old.oldBase.BaseOldFragmentActivity;

public class AppUsageDetailActivity extends BaseOldFragmentActivity {
    /**
     * Writes the type into the caller's own bundle before wrapping it under extra_bundle, so the
     * caller's bundle is changed too.
     */
    public static void start(Context context, Bundle bundle,int type) {
        Intent intent = new Intent(context, AppUsageDetailActivity.class);
        bundle.putInt("type",type);
        intent.putExtra("extra_bundle", bundle);
        context.startActivity(intent);
    }

    @Override
    protected Class[] getTabClasses() {
        return new Class[]{
                AppUsageDetailFragment.class
        };
    }

    @Override
    protected String[] getTabTitles() {
        return new String[]{ "" };
    }
}
