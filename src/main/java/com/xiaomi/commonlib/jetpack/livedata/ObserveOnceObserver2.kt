/*
 * One-shot wrapper for an observer typed to non-null T. The wrapper detaches before reading the
 * value, so a null current value ends the subscription with no delivery.
 */
package com.xiaomi.commonlib.jetpack.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * 订阅一次的Observer
 *
 */
class ObserveOnceObserver2<T> internal constructor(
        private val thisObserveOnce: LiveData<T>,

        private val observer: Observer<T>) : Observer<T?> {

    override fun onChanged(value: T?) {
        thisObserveOnce.removeObserver(this)
        thisObserveOnce.getValue()?.let {
            observer.onChanged(it)
        }
    }
}
