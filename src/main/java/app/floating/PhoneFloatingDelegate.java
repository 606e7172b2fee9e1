/*
 * Phone FloatingDelegate that toggles floating state through miuix calls and decides whether
 * floating is allowed from field g of the object b.h returns.
 */
package app.floating;

import miuix.appcompat.app.AppCompatActivity;
import miuix.appcompat.app.floatingactivity.a;
import miuix.core.util.b;
import miuix.core.util.i_2;
import miuix.core.util.k;

public class PhoneFloatingDelegate extends BaseFloatingDelegate {

    public PhoneFloatingDelegate(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public void updateFloatingState() {
        // When a.f() is true nothing changes; with floating disabled and a negative a.h(activity),
        // things are also left as they are.
        if (a.f()) {
            return;
        }
        if (isFloatingEnabled()) {
            a.a(activity);
        }else if(a.h(activity)>=0) {
            a.c(activity);
        }
    }

    @Override
    public boolean canFloat() {
        k miuixDeviceInfo = b.h(activity);
        // Zero always permits floating; otherwise the result is true only for 8195 when i_2.b(g)
        // holds, and only for 4099 when it does not.
        if (miuixDeviceInfo.g == 0) {
            return true;
        }
        if (i_2.b(miuixDeviceInfo.g)) {
            return miuixDeviceInfo.g == 8195;
        }
        return miuixDeviceInfo.g == 4099;
    }
}
