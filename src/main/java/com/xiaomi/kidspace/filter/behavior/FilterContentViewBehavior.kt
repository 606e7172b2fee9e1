/*
 * Keeps a ConstraintLayout content area in a CoordinatorLayout placed directly beneath a sibling
 * RecyclerView. At layout it is pushed below the recycler_view_top list. Whenever a RecyclerView
 * it depends on moves, its top is snapped to that view's bottom, so it follows the head list as
 * that list is scrolled away.
 */
package com.xiaomi.kidspace.filter.behavior

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.xiaomi.kidspace.R
import com.xiaomi.kidspace.ext.getSimpleClassName

class FilterContentViewBehavior(private val context1:Context, attrs:AttributeSet?) : //用户滑动RecyclerView时接收RecyclerView的滑动 使中间的替换为布局跟着移动
    CoordinatorLayout.Behavior<ConstraintLayout>(context1, attrs) {

    /**
     * Every RecyclerView sibling counts as a dependency, so onDependentViewChanged fires when any
     * of them moves or resizes.
     */
    override fun layoutDependsOn(parent: CoordinatorLayout, child: ConstraintLayout, dependency: View): Boolean {
        Log.e("FilterContentViewBehavior","layoutDependsOn:dependency ${dependency.getSimpleClassName()}$dependency")
        return dependency is RecyclerView
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: ConstraintLayout, layoutDirection: Int): Boolean {
        // The !! throws if the parent has no view with id recycler_view_top.
        var headerView = parent.findViewById<RecyclerView>(R.id.recycler_view_top)!!
        var params = child.layoutParams as CoordinatorLayout.LayoutParams
        // A GONE head list leaves no space, so the content starts at the top.
        var top = if(headerView.visibility == View.GONE) 0 else headerView.bottom
        params.topMargin = top
        // The negative bottom margin cancels the top margin, so the content keeps the parent's
        // full height and is shifted down rather than shrunk.
        params.bottomMargin = -(top)
        child.layoutParams = params
        parent.onLayoutChild(child, layoutDirection)
        return super.onLayoutChild(parent, child, layoutDirection)
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: ConstraintLayout, dependency: View): Boolean {

        // Example: child top 300 and dependency bottom 250 give 50, and offsetting by -50 lifts
        // the child to 250, directly under the dependency.
        val offsetDy: Int = child.top - dependency.bottom
        ViewCompat.offsetTopAndBottom(child, -offsetDy)//正数向下移动 负数向上移动
        return false
    }

    companion object
}
