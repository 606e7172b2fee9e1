package lockview;

import android.content.Context;

import app.lockscreen.LockScreenView;

/** The parental gate the app shows: the multiplication quiz of LockScreenView over the activity. */
public class LockViewImpl extends LockScreenView {

    public LockViewImpl(Context context) {
        super(context);
    }
}
