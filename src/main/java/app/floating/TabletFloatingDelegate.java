/*
 * Tablet FloatingDelegate with the same state toggling as the phone delegate but a stricter test
 * for whether floating is allowed.
 */
package app.floating;

import miuix.appcompat.app.AppCompatActivity;
import miuix.appcompat.app.floatingactivity.a;
import miuix.core.util.b;
import miuix.core.util.i_2;
import miuix.core.util.k;

public class TabletFloatingDelegate extends BaseFloatingDelegate {

    public TabletFloatingDelegate(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public void updateFloatingState() {
        if (a.f()) {
            return;
        }

        if (isFloatingEnabled()) {
            a.a(activity);
        } else if(a.h(activity)>=0) {
            a.c(activity);
        }
    }

    @Override
    public boolean canFloat() {
        k deviceInfo = b.h(activity);
        // Needs b.f(activity) of at least 600, so with 599 the result is false whatever g holds;
        // otherwise g passes when i_2.b rejects it or equals 8195.
        boolean isTabletDevice = b.f(activity) >= 600;
        return isTabletDevice
                && (!i_2.b(deviceInfo.g) || deviceInfo.g == 8195);
    }

}
