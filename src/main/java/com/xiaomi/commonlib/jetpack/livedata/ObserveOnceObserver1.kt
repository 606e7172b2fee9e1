/*
 * Wraps an observer so it fires at most once: the first change detaches the wrapper, then forwards
 * the LiveData's current value unless that value is null.
 */
package com.xiaomi.commonlib.jetpack.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * 订阅一次的Observer
 *
 */
class ObserveOnceObserver1<T> internal constructor(
        private val thisObserveOnce: LiveData<T>,

        private val observer: Observer<T?>) : Observer<T?> {

    override fun onChanged(value: T?) {
        thisObserveOnce.removeObserver(this)
        thisObserveOnce.getValue()?.let {
            observer.onChanged(it)
        }
    }
}
