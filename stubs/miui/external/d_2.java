// Stand-in for the MIUI SDK's platform check (miui.external, called as d_2.j()): true when the
// system is MIUI, read from the ro.miui.ui.version.name system property.
package miui.external;

public class d_2 {
    public static boolean j() {
        return !miuix.core.util.SystemProperties.get("ro.miui.ui.version.name", "").isEmpty();
    }
}
