// Stand-in for miuix.animation.IHoverStyle (MIUI SDK, not served): the pointer-hover feedback a
// view gets. Nothing is animated here; the setters keep their receiver.
package miuix.animation;

import android.view.View;

public interface IHoverStyle {
    enum HoverEffect {
        NORMAL,
        FLOATED_WRAPPED
    }

    IHoverStyle setEffect(HoverEffect effect);

    IHoverStyle setTint(float a, float r, float g, float b);

    IHoverStyle setBackgroundColor(float a, float r, float g, float b);

    IHoverStyle setFeedbackRadius(float radius);

    void handleHoverOf(View view, Object... config);
}
