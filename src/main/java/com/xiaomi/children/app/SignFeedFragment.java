/*
 * Feed fragment base, generic over item and view-holder types, with the same sign-in check as
 * SignAppFragment. In onLazyInitView, after the super call, the state goes into the volatile
 * signedIn, and onSignedIn or onSignedOut runs unless its should method returns false. It has no
 * login or logout helpers.
 */
package com.xiaomi.children.app;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.xiaomi.businesslib.app.FeedFragment;
import com.xiaomi.businesslib.view.refresh.adapter.multi.BindDataViewHolder;
import com.xiaomi.businesslib.view.refresh.adapter.multi.MultiItem;
import com.xiaomi.feature.account.AccountUtils;
import com.xiaomi.feature.account.data.UserInfo;
import com.xiaomi.library.utils.Logger;

public abstract class SignFeedFragment<T extends MultiItem, K extends BindDataViewHolder<T>> extends FeedFragment<T, K> {

    protected volatile boolean signedIn;

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        Logger.debug("SignFeedFragment", "onLazyInitView: ");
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

}
