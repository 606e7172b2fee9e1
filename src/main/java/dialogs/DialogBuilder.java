package dialogs;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * The step of the home screen's dialog chain between the infinite card and the award check
 * (HomeDialogManager.showNextDialog). Which dialog this step showed is not in the sources, so
 * show() has none to put up and hands straight on to the dismiss listener, which continues the
 * chain.
 */
public class DialogBuilder {

    private final Activity activity;
    private final DialogInterface.OnDismissListener onDismissListener;
    private DialogOwner owner;

    public DialogBuilder(Activity activity, DialogInterface.OnDismissListener onDismissListener) {
        this.activity = activity;
        this.onDismissListener = onDismissListener;
    }

    public DialogBuilder bindOwner(DialogOwner owner) {
        this.owner = owner;
        return this;
    }

    public DialogOwner getOwner() {
        return owner;
    }

    public void show() {
        if (activity == null || activity.isFinishing() || onDismissListener == null) {
            return;
        }
        onDismissListener.onDismiss(null);
    }
}
