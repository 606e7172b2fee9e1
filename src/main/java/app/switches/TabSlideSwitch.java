/*
 * Maps the value read for "tab_slide_switch" to a mode and remembers it in state, so a value of 0
 * keeps the last resolved mode. One lazily created shared instance serves isModeA, isModeB and
 * direct resolveMode calls.
 */
package app.switches;

public class TabSlideSwitch extends SwitchSource {
    public static int MODE_A = 10;
    public static int MODE_B = 11;
    public static int MODE_C = 12;

    private static TabSlideSwitch instance = null;

    private TabSlideSwitch() {
    }

    public static synchronized TabSlideSwitch getInstance() {
        if (instance == null) {
            instance = new TabSlideSwitch();
        }
        return instance;
    }

    public boolean isModeA() {
        return resolveMode() == MODE_A;
    }

    public boolean isModeB() {
        return resolveMode() == MODE_B;
    }

    /**
     * Value 1 gives MODE_C and value 2 gives MODE_B; 0 keeps the earlier mode, or MODE_B on first
     * use. Any other value is stored and returned unchanged, so 5 yields 5. With the base
     * readSwitch, which returns 0, the result is always MODE_B.
     */
    public int resolveMode() {
        int mode = readSwitch("tab_slide_switch");

        switch (mode) {
            case 1:
                state = MODE_C;
                return MODE_C;

            case 2:
                state = MODE_B;
                return MODE_B;

            case 0:
                // 0 keeps the resolved mode, falling back to MODE_B on first use
                if (state == -1) {
                    defaultValue();
                    state = MODE_B;
                }
                return state;
        }

        state = mode;
        return mode;
    }
}
