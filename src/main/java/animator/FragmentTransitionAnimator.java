package animator;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * The activity-style transition of a fragment's view: on open the entering view slides in from the
 * end edge while the leaving one moves a quarter of its width to the start and fades a little; on
 * close the same, reversed.
 */
public class FragmentTransitionAnimator extends ValueAnimator {

    private static final long DURATION_MS = 300L;

    public FragmentTransitionAnimator(Fragment fragment, boolean open, boolean enter) {
        setFloatValues(0f, 1f);
        setDuration(DURATION_MS);
        addUpdateListener(animation -> {
            View view = fragment.getView();
            if (view == null) {
                return;
            }
            float t = (float) animation.getAnimatedValue();
            float width = view.getWidth();
            float from;
            float to;
            if (open) {
                from = enter ? width : 0f;
                to = enter ? 0f : -width / 4f;
            } else {
                from = enter ? -width / 4f : 0f;
                to = enter ? 0f : width;
            }
            view.setTranslationX(from + (to - from) * t);
            if (open && !enter) {
                view.setAlpha(1f - 0.2f * t);
            } else if (!open && enter) {
                view.setAlpha(0.8f + 0.2f * t);
            }
        });
    }
}
