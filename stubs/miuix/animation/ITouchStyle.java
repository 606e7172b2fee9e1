// Stand-in for miuix.animation.ITouchStyle (MIUI SDK, not served): the press feedback a view gets
// (scale, tint, background colour). Nothing is animated here; the setters keep their receiver.
package miuix.animation;

import android.view.View;

public interface ITouchStyle {
    ITouchStyle setScale(float scale);

    ITouchStyle setTint(float a, float r, float g, float b);

    ITouchStyle setBackgroundColor(float a, float r, float g, float b);

    void handleTouchOf(View view, Object... config);
}
