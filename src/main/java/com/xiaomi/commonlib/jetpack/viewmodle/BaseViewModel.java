package com.xiaomi.commonlib.jetpack.viewmodle;

import androidx.lifecycle.ViewModel;

/** Base of the app's view models. */
public class BaseViewModel extends ViewModel {

    @Override
    protected void onCleared() {
        super.onCleared();
    }
}
