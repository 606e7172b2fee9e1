package overlay;

import android.view.View;

/**
 * 用于放置 overlay 的父控件
 */
public interface OverlayHost {

    /**
     * OverlayHelper asks only Activities that implement this interface.
     */
    View getOverlayView();

}
