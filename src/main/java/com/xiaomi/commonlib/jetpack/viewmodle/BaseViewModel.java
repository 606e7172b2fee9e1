package com.xiaomi.commonlib.jetpack.viewmodle;

import androidx.lifecycle.ViewModel;

/**
 * Base of the app's screen view models (a plain lifecycle ViewModel).
 */
public class BaseViewModel extends ViewModel {
}
