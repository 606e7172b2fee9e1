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

    public static class ITouchStyle implements miuix.animation.ITouchStyle {
        public ITouchStyle touch() {
            return this;
        }

        public IHoverStyle hover() {
            return new HoverStyle();
        }

        @Override
        public ITouchStyle setScale(float scale) {
            return this;
        }

        @Override
        public ITouchStyle setTint(float a, float r, float g, float b) {
            return this;
        }

        @Override
        public ITouchStyle setBackgroundColor(float a, float r, float g, float b) {
            return this;
        }

        @Override
        public void handleTouchOf(View view, Object... config) {
        }
    }

    /** The hover feedback of useAt(...).hover(): nothing is animated. */
    public static class HoverStyle implements IHoverStyle {
        @Override
        public IHoverStyle setEffect(HoverEffect effect) {
            return this;
        }

        @Override
        public IHoverStyle setTint(float a, float r, float g, float b) {
            return this;
        }

        @Override
        public IHoverStyle setBackgroundColor(float a, float r, float g, float b) {
            return this;
        }

        @Override
        public IHoverStyle setFeedbackRadius(float radius) {
            return this;
        }

        @Override
        public void handleHoverOf(View view, Object... config) {
        }
    }
}
