/*
 * Mutable pair of floats with exact equality checking and a text form joined by "x", for example
 * 2.0x3.0.
 */
package app.animation;

public class Vec2 {
    private float x;
    private float y;

    public Vec2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void set(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Defaults to (1, 1).
     */
    public Vec2() {
        this(1f, 1f);
    }

    /**
     * Compares with ==, so values that differ only by rounding count as unequal.
     */
    public boolean isEqualTo(float x, float y) {
        return this.x == x && this.y == y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    @Override
    public String toString() {
        return getX() + "x" + getY();
    }
}
