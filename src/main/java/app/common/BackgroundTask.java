/*
 * Hands BackgroundExecutor a Runnable whose body is empty. Neither method reads its context or
 * callback argument, and TaskCallback declares no members.
 */
package app.common;

import android.content.Context;

import concurrency.BackgroundExecutor;

public class BackgroundTask {

    public void runTask(Context context, TaskCallback callback) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Nothing is done in the background.
            }
        });
    }

    public void prepare(Context context){

    }

    public interface TaskCallback {
    }
}
