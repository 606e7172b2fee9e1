/*
 * A MutableLiveData that hides from each new observer the value it would replay on subscription
 * and delivers only values set afterwards. setValue bumps a write counter. observe records the
 * counter and wraps the observer so onChanged passes through only once the counter has moved. The
 * wrappers map lets removeObserver find the wrapper the superclass actually holds.
 */
package com.miui.lib_common;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

public class ControlledLiveData<T> extends MutableLiveData<T> {
    /**
     * Bumped by every setValue; LiveData.postValue also ends in setValue, so posted values count
     * too.
     */
    private int writeCount = 0;
    private final Map<Observer<? super T>, Observer<T>> wrappers = new HashMap<>();

    public ControlledLiveData() {
    }

    public ControlledLiveData(T value) {
        super(value);
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        // 跳过注册时已有的值，只分发之后的更新
        final int observedVersion = writeCount;
        Observer<T> wrapper = new Observer<T>() {
            @Override
            public void onChanged(T t) {
                // Example: registered while writeCount is 2, the replay of the current value
                // arrives while it is still 2 and is dropped; after one setValue it is 3, and that
                // value and all later ones pass.
                if (writeCount != observedVersion) {
                    observer.onChanged(t);
                }
            }
        };
        wrappers.put(observer, wrapper);
        super.observe(owner, wrapper);
    }

    @Override
    @MainThread
    public void removeObserver(@NonNull final Observer<? super T> observer) {
        Observer<T> wrapper = wrappers.remove(observer);
        if (wrapper == null) {
            wrappers.values().remove(observer);
        }
        // Falls back to the raw observer when no wrapper was recorded for it.
        super.removeObserver(wrapper != null ? wrapper : observer);
    }

    @Override
    @MainThread
    public void setValue(T value) {
        // Bumped before super.setValue dispatches, so wrappers already see the new count during
        // that dispatch.
        writeCount++;
        super.setValue(value);
    }
}
