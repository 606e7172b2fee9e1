/*
 * Holds a shape with its bounds and scale as public fields.
 */
package app.shape;

import android.graphics.RectF;

import com.xiaomi.talvorix.view.Shape;

public class ShapeItem {
    public RectF bounds;
    public float scale;
    public Shape shape;
}
