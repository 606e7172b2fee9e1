/*
 * A RecyclerView that, before normal dispatch of each touch event, switches spring-back on its
 * nearest SpringBackLayout ancestor: off on press, off during mostly horizontal drags, on during
 * clearly vertical drags, and on again on release or cancel.
 */
package com.miui.xm_base.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewParent
import androidx.recyclerview.widget.RecyclerView
import miuix.springback.view.SpringBackLayout

class CustomRecyclerView : RecyclerView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    // 获取弹性Layout的引用
    private var springBackParent: ViewParent? = null

    // 缓存按下时手指的坐标
    private var downX = 0
    private var downY = 0

    /**
     * Walks up the parent chain on every call and stops at the first SpringBackLayout. If none is
     * found, the field ends as null and nothing changes.
     */
    private fun setSpringBackEnable(enable: Boolean) {
        // 循环查找自己的父布局
        springBackParent = parent
        while (springBackParent != null) {
            // 如果父布局存在且为SpringBackLayout则设置其回弹开关
            if (springBackParent is SpringBackLayout) {
                (springBackParent as SpringBackLayout).setSpringBackEnable(enable)
                break
            }
            springBackParent = springBackParent?.parent
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        evCustomer(ev)
        return super.dispatchTouchEvent(ev)
    }

    private fun evCustomer(ev: MotionEvent){
        // Comparing ev.action directly means secondary-finger down and up events fall into the
        // else branch.
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x.toInt()
                downY = ev.y.toInt()
                setSpringBackEnable(false)
            }

            MotionEvent.ACTION_MOVE -> {
                val moveX = ev.x.toInt()
                val moveY = ev.y.toInt()

                // 以横向滑动为主时关闭父布局的回弹，否则打开
                if (Math.abs(moveX - downX) + 20 > Math.abs(moveY - downY)) {
                    setSpringBackEnable(false)
                } else {
                    setSpringBackEnable(true)
                }
            }

            MotionEvent.ACTION_UP -> {
                setSpringBackEnable(true)
            }

            MotionEvent.ACTION_CANCEL -> {
                setSpringBackEnable(true)
            }

            else -> {}
        }
    }

}
