package app.common;

public class MathUtils {
    /**
     * For x = -7 and y = 2, x / y is -3. The signs differ and 2 * -3 is not -7, so the result is
     * -4. A y of 0 throws ArithmeticException.
     */
    public static int floorDiv(int x, int y) {
        // 获取商
        int r = x / y;

        // x 和 y 异号且不能整除时, 商向负无穷方向取整
        if ((x ^ y) < 0 && (y * r != x)) {
            r--;
        }

        return r;
    }

    /**
     * 向下取整的取模, 余数与除数同号(或者余数为0).
     *
     * @param x     被除数
     * @param y     除数
     */
    public static int floorMod(int x, int y) {
        // For x = -7 and y = 2, this is -7 - (-4 * 2) = 1, with the same sign as y.
        return x - floorDiv(x, y) * y;
    }

}
