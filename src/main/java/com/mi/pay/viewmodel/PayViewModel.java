/*
 * Declares a view model that adds nothing to BaseViewModel.
 */
package com.mi.pay.viewmodel;

import com.xiaomi.commonlib.jetpack.viewmodle.BaseViewModel;

public class PayViewModel extends BaseViewModel {
}
