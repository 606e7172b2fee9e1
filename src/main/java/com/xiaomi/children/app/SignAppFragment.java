/*
 * Base fragment that checks the sign-in state in onLazyInitView, after the super call, rather than
 * at creation. It stores the result in the volatile signedIn and calls onSignedIn or onSignedOut,
 * unless the matching should method returns false. loginAccount and logoutAccount pass sign-in and
 * SSO sign-out to AccountUtils.
 */
package com.xiaomi.children.app;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.xiaomi.businesslib.app.AppFragment;
import com.xiaomi.feature.account.AccountUtils;
import com.xiaomi.feature.account.data.UserInfo;
import com.xiaomi.library.utils.Logger;

public abstract class SignAppFragment extends AppFragment {

    protected volatile boolean signedIn;

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        Logger.debug("SignAppFragment", "onLazyInitView: ");
        AccountUtils accountUtils = AccountUtils.INSTANCE;
        signedIn = accountUtils.isSignedIn();
        // At most one hook runs, picked by the state read just above; onSignedIn receives
        // AccountUtils' current user info.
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

    protected void loginAccount() {
        AccountUtils.INSTANCE.startSignIn();
    }

    protected void logoutAccount() {
        AccountUtils.INSTANCE.signOutSso();
    }
}
