/*
 * Builds and controls a PopupWindow for the filter screen. Builder supplies a content view and
 * dismiss listener, and build calls createPopup. createPopup optionally dims the activity window,
 * sizes the popup from fixed values or the measured content, copies optional settings onto it and
 * registers this object as its dismiss listener. Closing runs through dismiss(): the first call
 * dismisses the showing popup, the platform then calls onDismiss, and the second pass notifies the
 * stored listener and resets window alpha.
 */
package com.xiaomi.kidspace.filter.view

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.PopupWindow

class FilterPopWindow(private val context: Context) : PopupWindow.OnDismissListener {
    /**
     * Popup size in pixels; 0 until build measures the content, after which the touch interceptor
     * uses it as the popup bounds.
     */
    var width = 0
        private set
    var height = 0
        private set
    private var contentView: View? = null
    var popupWindow : PopupWindow? = null
        private set
    private var window: Window? = null
    private var dimBackground = false
    private var dimAmount = 0f
    private var focusable = true
    private var outsideTouchable = true
    private var touchInterceptor: View.OnTouchListener? = null
    /**
     * Layout inflated when no content view was given; -1 means none.
     */
    private var layoutRes = -1
    private var animationStyle = -1
    private var clippingEnabled = true
    private var ignoreCheekPress = false
    private var inputMethodMode = -1
    private var softInputMode = -1
    private var touchable = true
    private var customBackground = true
    private var dismissListener : PopupWindow.OnDismissListener? = null

    /**
     * Creates the FilterPopWindow up front and fills its private fields; build must be called
     * before the popup can be shown.
     */
    class Builder(context: Context) {
        private val popWindow: FilterPopWindow = FilterPopWindow(context)
        fun setContentView(contentView: View?): Builder {
            popWindow.contentView = contentView
            popWindow.layoutRes = -1
            return this
        }

        fun setDismissListener(listener: PopupWindow.OnDismissListener?): Builder {
            popWindow.dismissListener = listener
            return this
        }

        fun build(): FilterPopWindow {
            popWindow.createPopup()
            return popWindow
        }
    }

    /**
     * Copies the optional settings onto the PopupWindow; -1 values and null listeners leave the
     * platform defaults in place.
     */
    private fun apply(popupWindow: PopupWindow) {
        popupWindow.setClippingEnabled(clippingEnabled)
        if (ignoreCheekPress) {
            popupWindow.setIgnoreCheekPress()
        }
        if (inputMethodMode != -1) {
            popupWindow.inputMethodMode = inputMethodMode
        }
        if (softInputMode != -1) {
            popupWindow.softInputMode = softInputMode
        }
        dismissListener?.let { popupWindow.setOnDismissListener(it) }
        touchInterceptor?.let { popupWindow.setTouchInterceptor(it) }
        popupWindow.isTouchable = touchable
    }

    private fun createPopup(): PopupWindow {
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(layoutRes, null)
        }
        // Throws ClassCastException if the content view was not created with an Activity context;
        // the activity window is needed for dimming.
        val activity = contentView!!.context as Activity
        when {
            dimBackground -> {
                var alpha = 0.7f
                // Amounts outside the open range 0 to 1 fall back to 0.7, e.g. 1.0 gives 0.7 while
                // 0.4 stays 0.4.
                if (dimAmount > 0 && dimAmount < 1) {
                    alpha = dimAmount
                }
                val window = activity.window.also { this.window = it }
                val params = window.attributes
                params.alpha = alpha
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                window.attributes = params
            }
        }
        // Fixed sizes are used only when both are non-zero; otherwise the popup wraps its content.
        popupWindow = if(width !=0 && height !=0) {
            PopupWindow(contentView, width, height)
        } else {
            PopupWindow(
                contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        if (animationStyle != -1) {
            popupWindow!!.animationStyle = animationStyle
        }
        apply(popupWindow!!)
        if (width == 0 || height == 0) {
            // Measuring with spec 0, which is MeasureSpec.UNSPECIFIED, lets the content report its
            // natural size, e.g. 400 by 300, which then becomes width and height.
            popupWindow!!.contentView.measure(
                0,
                0
            )
            width = popupWindow!!.contentView.measuredWidth
            height = popupWindow!!.contentView.measuredHeight
        }
        // This replaces the listener set in apply, so dismissListener is only reached through
        // dismiss().
        popupWindow!!.setOnDismissListener(this)
        // Focusable content with a key listener closes the popup on Back, and with no background
        // and outside touch off the popup stays up when tapped outside.
        if (!customBackground) {
            popupWindow!!.isFocusable = true
            popupWindow!!.isOutsideTouchable = false
            popupWindow!!.setBackgroundDrawable(null)
            popupWindow!!.contentView.isFocusable = true
            popupWindow!!.contentView.isFocusableInTouchMode = true
            popupWindow!!.contentView.setOnKeyListener { _, keyCode, event ->
                when (keyCode) {
                    KeyEvent.KEYCODE_BACK -> {
                        popupWindow!!.dismiss()
                        true
                    }
                    else -> false
                }
            }
            popupWindow!!.setTouchInterceptor { _, event ->
                val x = event.x.toInt()
                val y = event.y.toInt()
                // A down event outside 0..width-1 by 0..height-1 is consumed, e.g. with width 400
                // a touch at x 400 is swallowed, so it neither dismisses the popup nor reaches it.
                if (event.action == MotionEvent.ACTION_DOWN && (x < 0 || x >= width || y < 0 || y >= height)) {
                    Log.e("CustomPopWindow", "out side ")
                    Log.e("CustomPopWindow", "width:" + popupWindow!!.width + "height:" + popupWindow!!.height +
                            " x:" + x + " y  :" + y)
                    true
                } else if (event.action == MotionEvent.ACTION_OUTSIDE) {
                    Log.e("CustomPopWindow", "out side ...")
                    true
                } else false
            }
        } else {
            // Default path: transparent background plus the focusable and outside touchable flags,
            // both true unless changed.
            popupWindow!!.isFocusable = focusable
            popupWindow!!.setBackgroundDrawable(ColorDrawable(0x00000000))
            popupWindow!!.isOutsideTouchable = outsideTouchable
        }
        popupWindow!!.update()
        return popupWindow!!
    }


    /**
     * This is also entered from onDismiss. While the popup is showing, this only dismisses it, and
     * the pass through onDismiss notifies the listener and restores the alpha.
     */
    fun dismiss() {
        if (popupWindow?.isShowing == true) {
            popupWindow!!.dismiss()
            return
        }
        dismissListener?.onDismiss()
        // window is only set when dimming ran, so without it no alpha is reset.
        window?.let {
            val params = it.attributes
            params.alpha = 1.0f
            it.attributes = params
        }
    }

    /**
     * Does nothing if build has not created the popup; returns this for chaining.
     */
    fun showAsDropDown(anchor: View?, xOff: Int, yOff: Int): FilterPopWindow {
        popupWindow?.showAsDropDown(anchor, xOff, yOff)
        return this
    }

    /**
     * Routes the platform dismissal back into dismiss(), as described there.
     */
    override fun onDismiss() {
        dismiss()
    }

    companion object
}
