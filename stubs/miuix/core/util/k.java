// Stand-in for miuix.core.util.k (MIUI SDK's window-info record, not served; the scrambled name the
// callers use): the window's size in pixels (c) and in dp (d), its mode (f: 1 = the window fills
// the screen) and its size class (g: 0 = full size; 0x1001.. width classes, 0x2001.. ratio classes).
package miuix.core.util;

import android.graphics.Point;

public class k {
    public final Point c = new Point();
    public final Point d = new Point();
    public int f;
    public int g;
}
