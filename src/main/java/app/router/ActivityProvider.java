/*
 * Hands out an Activity on request through one getter.
 */
package app.router;

import android.app.Activity;

public interface ActivityProvider {
    Activity getActivity();
}
