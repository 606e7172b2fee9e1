/*
 * A ViewPager whose swiping can be switched on and off through one flag, which gates both touch
 * interception and touch handling so the paging logic sees no touches at all while it is off.
 */
package com.xiaomi.kidspace.guide

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class CustomViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?) : ViewPager(context, attrs) {

    private var scrollAllowed = true

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // Returning false here lets child views keep receiving the touch stream.
        return if (scrollAllowed) super.onInterceptTouchEvent(event) else false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (scrollAllowed) super.onTouchEvent(event) else false
    }

    // While false, touch events are ignored so the pages cannot be swiped
    fun setScrollAllowed(allowed: Boolean) {
        scrollAllowed = allowed
    }

    companion object
}
