/*
 * Grid layout that draws its focused child last through a custom drawing order, refreshed by
 * invalidate on each child focus request. Focus entering the group is steered by direction. Going
 * up, it goes to the visible child that sits lowest; otherwise children are tried in index order,
 * forward or reverse depending on the direction bits. The group itself takes focus only when no
 * child will.
 */
package com.fenrerex.tvhome.mitvui.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Grid layout that draws its focused child last (see {@link #getChildDrawingOrder(int, int)}),
 * and when focus enters moving up, gives it to the child with the lowest bottom edge.
 */
public class FocusGridLayout extends FocusOnTopGridLayout {

    public FocusGridLayout(Context context) {
        this(context, null);
    }

    public FocusGridLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FocusGridLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Without this flag, getChildDrawingOrder is never consulted.
        setChildrenDrawingOrderEnabled(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
        // The layout is focusable itself but only takes focus when none of its descendants does.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        View view = this.getFocusedChild();
        if (view == null) {
            return i;
        } else {
            // With 5 children and focus on index 1, i=0..4 maps to 0, 4, 3, 2, 1. Children after
            // the focused one are drawn in reverse order and the focused one is drawn last.
            int k = indexOfChild(view);
            if (i < k)
                return i;
            if (i < (childCount - 1)) {
                return k + childCount - 1 - i;
            } else
                return k;
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        // Redraws so the drawing order follows the newly focused child.
        invalidate();
    }

    @Override
    public boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        int index;
        int increment;
        int end;
        int count = getChildCount();
        if (direction == FOCUS_UP) {
            // Child 0's rectangle is the starting best, so the scan begins at index 1. A later
            // child must have a strictly lower bottom edge to win, so ties keep the earlier index.
            index = 1;
            increment = 1;
            end = count;
            Rect lastRect = new Rect();
            Rect currentRect = null;
            int lastIndex = 0;

            if (getChildCount() == 0) return false;
            getChildAt(0).getFocusedRect(lastRect);
            // Rectangles are converted to this layout's coordinates so that children's bottoms can
            // be compared.
            offsetDescendantRectToMyCoords(getChildAt(0), lastRect);

            while (index != end) {
                if (getChildAt(index).getVisibility() == View.VISIBLE) {
                    currentRect = new Rect();
                    getChildAt(index).getFocusedRect(currentRect);
                    offsetDescendantRectToMyCoords(getChildAt(index), currentRect);
                    if (currentRect.bottom > lastRect.bottom) {
                        lastRect = currentRect;
                        lastIndex = index;
                    }
                }
                index += increment;
            }

            // Only the chosen child is asked; if it declines, the method returns false without
            // trying any other child.
            if (lastIndex < end && getChildAt(lastIndex).requestFocus(direction, previouslyFocusedRect))
                return true;
        } else {
            // The FOCUS_FORWARD bit (2) is also set in FOCUS_RIGHT (66) and FOCUS_DOWN (130), so
            // those scan from the first child. FOCUS_LEFT (17) and FOCUS_BACKWARD (1) lack it and
            // scan from the last.
            if ((direction & FOCUS_FORWARD) != 0) {
                index = 0;
                increment = 1;
                end = count;
            } else {
                index = count - 1;
                increment = -1;
                end = -1;
            }
            while (index != end) {
                View current = getChildAt(index);
                if ((current.getVisibility() == View.VISIBLE) && current.requestFocus(direction, previouslyFocusedRect))
                    return true;
                index += increment;
            }
        }
        return false;
    }
}
