/*
 * Adapts an Android Activity to the ActivityHost interface, returning the activity itself as the
 * Context and passing startActivity calls straight to it.
 */
package app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class ActivityWrapper implements ActivityHost {

    private Activity activity;

    public ActivityWrapper(Activity activity) {
        this.activity = activity;
    }

    /**
     * 获取 Activity 的 Context
     */
    @Override
    public Context getContext() {
        return activity;
    }

    /**
     * 启动 Activity
     */
    @Override
    public void startActivity(Intent intent) {
        activity.startActivity(intent);
    }
}
