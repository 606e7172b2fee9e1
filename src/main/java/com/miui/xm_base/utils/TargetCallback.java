/*
 * Acts as a pass-through activity that dispatches on key_system_account from its intent. For any
 * value other than 1 or 2, it starts the activity whose class name is in key_target_name and
 * forwards all of its own extras. It waits for that activity's result under code 135210 and then
 * finishes itself. A TargetViewModel stores the key_no_result flag and a dataReady flag that stops
 * the dispatch from running twice for the same view model.
 */
package com.miui.xm_base.utils;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.miui.lib_arch.BaseSimpleActivity;
import com.miui.lib_common.KaLogger;
import com.miui.xm_base.viewmodel.TargetViewModel;

public class TargetCallback extends BaseSimpleActivity
{
    private boolean finishDirectly = false;
    private TargetViewModel viewModel;

    private void handleSystemAccountType1() {
    }

    private void handleSystemAccountType2() {
    }

    /**
     * If key_target_name is empty or names no loadable class, nothing starts and this activity
     * stays open, because only onActivityResult finishes it.
     */
    private void startTargetActivity() {
        String targetName = getIntent().getStringExtra("key_target_name");
        Bundle bundle = getIntent().getExtras();
        if (TextUtils.isEmpty(targetName)) {
            return;
        }
        try {
            Class<?> clazz = Class.forName(targetName);
            Intent intent = new Intent(this, clazz);
            if (bundle != null) {
                // Forwarding every extra also passes key_target_name and key_system_account on to
                // the target.
                intent.putExtras(bundle);
            }
            intent.addFlags(603979776);
            KaLogger.debug("TargetCallback", "startActivity: 135210");
            // Starting for a result is what lets onActivityResult close this activity once the
            // target returns.
            startActivityForResult(intent, 135210);
        } catch (ClassNotFoundException e2) {
            e2.printStackTrace();
        }
    }

    protected void finishCurrentActivity() {
        KaLogger.debug("TargetCallback", "finishCurrentActivity: ");
        finish();
    }

    @Override 
    public void finish() {
        if (this.finishDirectly) {
            super.finish();
        } else {
            viewModel.getEditable();
            super.finish();
        }
    }

    @Override 
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Any request or result code leads to finishing, and the returned data is not read.
        super.onActivityResult(requestCode, resultCode, data);
        KaLogger.debug("TargetCallback", "requestCode:" + requestCode + "   resultCode:" + resultCode);
        KaLogger.debug("TargetCallback", "finish: null == mCallbackResult");
        finishCurrentActivity();
    }

    @Override 
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = createViewModel(TargetViewModel.class);
        if (getIntent() != null) {
            // key_no_result defaults to false when absent.
            viewModel.setEditable(getIntent().getBooleanExtra("key_no_result", false));
        }
        // After the first run dataReady is true, so a repeated onCreate with the same view model
        // does not start the target again.
        if (viewModel.getDataReady()) {
            return;
        }
        viewModel.setDataReady(true);
        if (getIntent() == null) {
            return;
        }
        // A missing key_system_account reads as 0, which takes the startTargetActivity path.
        int intExtra = getIntent().getIntExtra("key_system_account", 0);
        if (intExtra != 1) {
            if (intExtra != 2) {
                startTargetActivity();
            } else {
                handleSystemAccountType2();
            }
        } else {
            handleSystemAccountType1();
        }
    }
}
