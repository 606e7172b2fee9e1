/*
 * Lets a RecyclerView head list in a CoordinatorLayout slide up out of view as the user scrolls a
 * VerticalGridViewExtend, consuming that scroll before the grid does. onNestedPreScroll moves the
 * list within the range from minus its height to 0. It records the offset in currentOffset and the
 * resulting top in title, and onLayoutChild reuses title so a later layout pass keeps the scrolled
 * position. Callers can read isExpanded or register a listener that is told when a scroll step
 * cannot move the list while it is off its resting position, and again when it moves.
 */
package com.xiaomi.kidspace.filter.behavior

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenrerex.tvhome.mitvui.base.VerticalGridViewExtend
import com.xiaomi.kidspace.ext.getSimpleClassName

class FilterHeadViewBehavior(private val context1: Context, attrs: AttributeSet?) :
    CoordinatorLayout.Behavior<RecyclerView>(context1, attrs) {
    /**
     * Top offset in pixels used at layout; set by setTitle and overwritten with the list's top
     * after each nested scroll move.
     */
    private var title: Int = 0
    /**
     * Offset applied so far, kept between -child.height and 0.
     */
    private var currentOffset = 0
    /**
     * True after a scroll step could not move the list while it was away from top 0; reset on the
     * next move.
     */
    private var expanded = false
    private var stateListener: ((Boolean) -> Unit)? = null
    fun setStateListener(listener: ((Boolean) -> Unit)?) {
        stateListener = listener
    }

    fun setTitle(title: Int) {
        this.title = title
    }



    /**
     * The paired margins shift the list down by title without changing its height; with title 0 it
     * sits at the top.
     */
    override fun onLayoutChild(parent: CoordinatorLayout, child: RecyclerView, layoutDirection: Int): Boolean {
        var params = child.layoutParams as CoordinatorLayout.LayoutParams
        params.topMargin = title
        params.bottomMargin = -(title)
        child.layoutParams = params
        parent.onLayoutChild(child, layoutDirection)
        Log.i("FilterHeadViewBehavior", "onLayoutChild: title $title")
        return super.onLayoutChild(parent, child, layoutDirection)
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: RecyclerView,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        Log.i(
            "FilterHeadViewBehavior",
            "onStartNestedScroll target:${target.getSimpleClassName()}\ttarget:${target.getSimpleClassName()}"
        )
        // Only nested scrolls from a VerticalGridViewExtend are accepted, so other scrolling views
        // never move the head list.
        return target is VerticalGridViewExtend
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: RecyclerView,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) { //dy向上滑动时为正数，向下滑动为负数 target 用户触碰的滑动View
        val minOffset = -child.height
        // Upward scrolls have positive dy, so they lower the offset and move the list up.
        var offset = currentOffset - dy
        if (offset < minOffset) {
            offset = minOffset
        } else if (offset > 0) {
            offset = 0
        }
        // Example: height 200, currentOffset 0 and dy 50 give offset -50; the list moves up 50 and
        // 50 is consumed. A following dy 300 clamps to -200, moves 150 and consumes 150, leaving
        // the rest to the grid.
        if (offset - child.top == 0) {
            //到头了
            Log.i("FilterHeadViewBehavior", "onNestedPreScroll: ${child.top}")
            // Once at -200, further upward dy clamps to the current top, so nothing moves and the
            // listener is told true only the first time.
            if (child.top != 0 && !expanded) {
                expanded = true
                stateListener?.invoke(true)
            }
            return
        }
        if (expanded) {
            stateListener?.invoke(false)
        }
        expanded = false
        ViewCompat.offsetTopAndBottom(child, offset - child.top)
        // Only the distance actually moved is reported as consumed, so the grid scrolls by the
        // remainder.
        consumed[1] = currentOffset - offset
        currentOffset = offset
        // Storing the new top lets a re-layout keep the list where the scroll left it.
        title = child.top
    }

    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: RecyclerView,
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
    }

    fun isExpanded():Boolean{
        return expanded
    }

    companion object
}
