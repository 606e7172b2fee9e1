/*
 * Base switch that returns 0 for every key, has a default of 1, and a state starting at -1.
 */
package app.switches;

public abstract class SwitchSource {
    protected int state = -1;

    public int readSwitch(String key) {
        return 0;
    }

    public int defaultValue() {
        return 1;
    }
}
