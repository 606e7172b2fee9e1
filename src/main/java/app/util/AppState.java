/*
 * Process-wide static flags and listener collections for an on/off state. setState notifies each
 * StateListener in list order, and only when the value changes. setEnabled(false) forces the state
 * off unless locked is set. The listener collections start as null, and notifications do nothing
 * while they are null.
 */
package app.util;

import android.os.Build;

import java.util.LinkedHashSet;
import java.util.List;

public class AppState {
    static LinkedHashSet<IntListener> listeners;
    static boolean special;
    static boolean enabled;
    static boolean state;
    static List<StateListener> stateListeners;
    static boolean locked;

    /**
     * Compares Build.MODEL against two fixed model strings.
     */
    public static boolean isSpecialModel() {
        String str = Build.MODEL;
        return "2405CRPFDC".equals(str) || "24074RPD2C".equals(str);
    }

    public static void setState(Boolean newState) {
        // newState is unboxed for the comparison, and listeners run only on a real change, so
        // setting the same value twice notifies once.
        if (newState != state) {
            state = newState;
            if (stateListeners != null) {

                // Notifies in list order; a listener sees the new value already stored in state.
                for(int index = 0; index < stateListeners.size(); ++index) {
                    StateListener listener = stateListeners.get(index);
                    listener.onStateChanged(newState);
                }

            }
        }
    }

    public static void notifyListeners(final int value) {
        if (listeners != null) {
            for (IntListener listener : listeners) {
                listener.onValue(value);
            }
        }
    }

    public static void setEnabled(boolean value) {
        enabled = value;
        // Enabling, or disabling while locked, leaves the state untouched; only an unlocked
        // disable forces it to false.
        if (enabled || locked) return;
        setState(false);
    }

    public static boolean isSpecial() {
        return special;
    }

    /**
     * Constant results that do not depend on any field.
     */
    public static boolean isDisabledFlag() {
        return false;
    }

    public static boolean isEnabledFlag() {
        return true;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Locked counts only while enabled is also true.
     */
    public static boolean isLocked() {
        return locked && enabled;
    }

    public interface StateListener {
        void onStateChanged(boolean enabled);
    }

    public interface IntListener {
        void onValue(int value);
    }

}
