// Stand-in for miuix.animation.Folme (MIUI SDK, not served): touch and hover animations. Nothing
// is animated here; the calls keep their receivers.
package miuix.animation;

import android.view.View;

public class Folme {
    public static void clean(Object... targets) {
    }

    public static ITouchStyle useAt(View... views) {
        return new ITouchStyle();
    }

    public static class ITouchStyle {
        public ITouchStyle touch() {
            return this;
        }

        public void handleTouchOf(View view, Object... config) {
        }
    }
}
