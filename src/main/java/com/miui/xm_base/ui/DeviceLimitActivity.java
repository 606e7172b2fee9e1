/*
 * Hosts a single tab, DeviceLimitFragment, titled with the device usage restriction string,
 * through the base activity's tab-class and tab-title hooks.
 */
package com.miui.xm_base.ui;

import com.miui.xm_base.R;
import com.miui.xm_base.old.oldBase.BaseOldFragmentActivity;

public class DeviceLimitActivity extends BaseOldFragmentActivity {

    @Override
    protected Class[] getTabClasses() {
        return new Class[]{DeviceLimitFragment.class};
    }

    @Override
    protected String[] getTabTitles() {
        return new String[]{getString(R.string.device_usage_restriction)};
    }

}
