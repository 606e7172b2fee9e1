/*
 * Global mutable switches: enabled starts true and debugMode starts false.
 */
package app.tvhome.util;

public class DebugFlags {
    public static boolean enabled = true;

    public static boolean debugMode = false;

}
