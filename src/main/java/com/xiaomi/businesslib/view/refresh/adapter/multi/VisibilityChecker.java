/*
 * Reports which part of a view is visible: checkVisibility asks the view for its locally visible
 * rectangle and wraps that rectangle and the visible flag in a CheckResult.
 */
package com.xiaomi.businesslib.view.refresh.adapter.multi;

import android.graphics.Rect;
import android.view.View;

public class VisibilityChecker {
    public static CheckResult checkVisibility(View view){
        Rect rect = new Rect();
        // getLocalVisibleRect fills rect in the view's own coordinates and returns false when no
        // part of the view is visible.
        boolean visible = view.getLocalVisibleRect(rect);
        return new CheckResult(rect,visible);
    }

    public static class CheckResult{
        public Rect rect;
        public boolean visible;

        public CheckResult(Rect rect, boolean visible) {
            this.rect = rect;
            this.visible = visible;
        }

        @Override
        public String toString() {
            return "CheckResult{" +
                    "rect=" + rect +
                    ", visible=" + visible +
                    '}';
        }
    }
}
