package com.xiaomi.commonlib.jetpack.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

abstract class Subscriber<T> : Observer<T> {
    /**
     * This stays null until subscribe sets it, and dispose does nothing until then.
     */
    var liveData: LiveData<T>? = null

    /**
     * The observer that subscribe adds to liveData for this subscriber.
     */
    var observer: Observer<T>? = null

    /**
     * 取消订阅
     */
    fun dispose() {
        observer?.let { liveData?.removeObserver(it) }
    }
}
