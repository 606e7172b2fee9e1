/*
 * Base activity that, in each onCreate, reads whether an account is signed in, keeps the result in
 * signedIn, and calls onSignedIn with the user info or onSignedOut. A subclass can switch a branch
 * off by making its should method return false.
 */
package com.xiaomi.children.app;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.xiaomi.businesslib.app.AppActivity;
import com.xiaomi.feature.account.AccountUtils;
import com.xiaomi.feature.account.data.UserInfo;

public abstract class SignAppActivity extends AppActivity {

    protected boolean signedIn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AccountUtils accountUtils = AccountUtils.INSTANCE;
        signedIn = accountUtils.isSignedIn();
        // The check runs after super.onCreate, so AppActivity's setup is finished before either
        // hook runs.
        if (shouldHandleSignedIn() && signedIn) {
            onSignedIn(accountUtils.getUserInfo());
        } else if (shouldHandleSignedOut() && !signedIn) {
            onSignedOut();
        }
    }

    protected boolean shouldHandleSignedIn() {
        return true;
    }

    protected boolean shouldHandleSignedOut() {
        return true;
    }

    protected abstract void onSignedIn(UserInfo userInfo);

    protected abstract void onSignedOut();
}
