/*
 * Attaches a subscriber with observeForever through a wrapper stored on it, so dispose can remove
 * it later; null current values are skipped.
 */
@file:JvmName("SubscribeKt")

package com.xiaomi.commonlib.jetpack.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * 订阅，可以取消，这里用了忽略null的方法
 */
fun <T> LiveData<T>.subscribe(subscriber: Subscriber<T>) {
    subscriber.liveData = this
    subscriber.observer = Observer<T> {
        this.value?.let { subscriber.onChanged(it) }
    }
    observeForever(subscriber.observer!!)
}
