package com.miui.lib_common

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Runs work on the computation scheduler; the caller's subscriber is told on the main thread. */
object RxSingleUtils {
    @JvmStatic
    fun runOnComputationDefault(work: () -> Unit): Completable {
        return Completable.fromAction(work)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
