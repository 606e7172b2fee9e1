/*
 * View helpers for debounced clicks, group click wiring, inflaters, fragment replacement and
 * binding resources. The last click time and the click interval are kept as view tags.
 * clickWithTrigger stores the interval, and each click then goes through clickEnable, which
 * updates the stored time only when the click is allowed.
 */
package com.xiaomi.kidspace.ext

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.xiaomi.kidspace.R

// kidspace项目扩展方法

// 带防抖的点击监听，两次点击间隔小于time毫秒时忽略
fun <T : View> T.clickWithTrigger(time: Long = 600, block: (T) -> Unit) {
    //设置点击间隔时间
    triggerDelay = time
    setOnClickListener {
        if (clickEnable()) {
            block(it as T)
        }
    }
}

fun Group.setGroupClickListener(listener: View.OnClickListener?) {
    val viewGroup = this.rootView
    referencedIds.forEach {
        // Ids not found under the root view are skipped, and each member gets its own debounce
        // state.
        viewGroup.findViewById<View>(it)?.clickWithTrigger {
            listener?.onClick(it)
        }
    }
}


//获取View的类型的简单类名
fun View.getSimpleClassName(): String = this.javaClass.simpleName


//扩展属性triggerLastTime
private var <T : View> T.triggerLastTime: Long
    get() = if (getTag(R.id.last_click_time) != null) getTag(R.id.last_click_time) as Long else -601
    set(value) {
        setTag(R.id.last_click_time, value)
    }

//扩展属性triggerDelay,点击间隔时间默认600毫秒
private var <T : View> T.triggerDelay: Long
    get() = if (getTag(R.id.click_interval_time) != null) getTag(R.id.click_interval_time) as Long else 600
    set(value) {
        setTag(R.id.click_interval_time, value)
    }

/**
 * 最新的点击事件是否可以响应，主要用于处理用户快速点击Button导致多次触发点击事件的问题
 *
 * @return 是否响应最新的点击事件
 */
private fun <T : View> T.clickEnable(): Boolean {
    val currentTime = System.currentTimeMillis()
    // Example: last click 1000, delay 600, new click at 1500 gives 500 < 600, so the click is
    // ignored and 1000 stays stored.
    val flag = currentTime - triggerLastTime >= triggerDelay
    if (flag) {
        triggerLastTime = currentTime
    }
    return flag
}



val View.layoutInflater: LayoutInflater get() = LayoutInflater.from(context)


fun FragmentActivity.replaceFragment(fragment: Fragment, frameId: Int) {
    supportFragmentManager.beginTransaction().replace(frameId, fragment)
        .commitNowAllowingStateLoss()
}

val ViewBinding.bindingResources: Resources get() = this.root.context.resources
