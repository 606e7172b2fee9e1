// Stand-in for miuix.appcompat.app.ProgressDialog (MIUI SDK, not served): a progress dialog with a
// message, as ProgressDialogManager uses it (show, dismiss, setMessage, isShowing). It is the
// platform's ProgressDialog.
package miuix.appcompat.app;

import android.content.Context;

public class ProgressDialog extends android.app.ProgressDialog {
    public ProgressDialog(Context context) {
        super(context);
    }
}
