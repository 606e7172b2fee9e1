/*
 * Startup hooks: init does nothing, and warmUp gets the activity tracker and its list but discards
 * the result.
 */
package app.startup;

import android.content.Context;

import monitor.ActivityTracker;

public class AppInit {

    public static void init(Context context) {
    }

    public static void warmUp() {
        ActivityTracker tracker = ActivityTracker.getInstance();
        tracker.getActivities();
    }
}
