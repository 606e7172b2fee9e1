/*
 * Supplies ViewModel creation extras: the caller's producer when one is given, otherwise the
 * activity's default extras, read on each call.
 */
package com.xiaomi.children

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class HomeMainActivitySpecialExtras1(private val extrasProducer: (() -> CreationExtras)?, private val activity: ComponentActivity) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
