/*
 * Returns the activity's ViewModelStore on each call, so ViewModels are scoped to that activity.
 */
package com.xiaomi.children

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class HomeMainActivitySpecialStore1(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
