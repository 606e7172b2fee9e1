package app.floating;

import miuix.appcompat.app.AppCompatActivity;

/**
 * Base of the phone and tablet delegates: the window handling of the default delegate for one
 * activity. Subclasses say whether the device can float (canFloat) and move the activity in or out
 * of the floating list (updateFloatingState).
 */
public abstract class BaseFloatingDelegate extends DefaultFloatingDelegate {

    protected final AppCompatActivity activity;

    public BaseFloatingDelegate(AppCompatActivity activity) {
        super(activity);
        this.activity = activity;
    }

    public abstract void updateFloatingState();

    /** Floating needs a device that can float and an activity shown in a floating window. */
    protected boolean isFloatingEnabled() {
        return canFloat() && isFloatingContext(activity);
    }

    @Override
    public boolean isFloatingSupported() {
        return true;
    }
}
