/*
 * Chooses a FloatingDelegate for an activity from its intent and the device flags.
 */
package app.floating;

import androidx.annotation.NonNull;

import app.device.DeviceConfig;

import miuix.appcompat.app.AppCompatActivity;
import miuix.core.util.c_2;

public class FloatingDelegateFactory {
    @NonNull
    public static FloatingDelegate create(@NonNull AppCompatActivity activity) {
        boolean isFullScreen = c_2.b(activity.getIntent());
        // Tablet is tested first, so a device flagged as both tablet and phone gets
        // TabletFloatingDelegate; a true c_2.b result always yields the default delegate.
        if (!isFullScreen && DeviceConfig.IS_TABLET) {
            return new TabletFloatingDelegate(activity);
        } else if (!isFullScreen && DeviceConfig.IS_PHONE) {
            return new PhoneFloatingDelegate(activity);
        } else {
            return new DefaultFloatingDelegate(activity);
        }
    }
}
