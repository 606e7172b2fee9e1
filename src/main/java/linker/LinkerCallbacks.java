/*
 * Three hooks, each taking a Context: resume, apply and read.
 */
package linker;

import android.content.Context;

public interface LinkerCallbacks {
    void onResume(Context context);

    void applyConfig(Context context);

    void readConfig(Context context);
}
