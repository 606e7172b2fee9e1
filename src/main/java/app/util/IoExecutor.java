/*
 * Runs a Runnable asynchronously on RxJava's io scheduler and returns at once, with no handle to
 * wait on or cancel.
 */
package app.util;

import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class IoExecutor {

    private static void runOnScheduler(@NonNull final Runnable task, @NonNull final Scheduler scheduler) {
        Observable.create(new ObservableOnSubscribe<Void>() {
            @Override
            public void subscribe(ObservableEmitter<Void> e) throws Exception {
                // The emitter is never used; an exception from the task becomes an error with no
                // consumer, so it reaches RxJavaPlugins' global error handler.
                task.run();
            }
        })
                .subscribeOn(scheduler)
                .subscribe();
    }

    public static void runInBackground(@NonNull final Runnable run) {
        runOnScheduler(run, Schedulers.io());
    }
}
