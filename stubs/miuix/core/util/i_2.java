// Stand-in for miuix.core.util.i_2 (MIUI SDK, not served; the scrambled name the callers use):
// b(sizeClass) tells whether a window size class is a ratio class (0x2000 bit: 0x2001..0x2004)
// rather than a width class (0x1001..0x1003).
package miuix.core.util;

public class i_2 {
    public static boolean b(int sizeClass) {
        return (sizeClass & 0x2000) != 0;
    }
}
