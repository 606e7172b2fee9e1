/*
 * Subscribe callback that never touches the emitter, so the Observable emits nothing, never
 * completes and never errors.
 */
package com.miui.lib_net;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

class NoopOnSubscribe implements ObservableOnSubscribe<Object> {
    @Override
    public void subscribe(@NonNull ObservableEmitter<Object> emitter) throws Throwable {

    }
}
