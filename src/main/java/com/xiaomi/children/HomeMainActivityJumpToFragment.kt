package com.xiaomi.children

import com.xiaomi.kidspace.home.HomeTabEntity

/**
 * Adapts activity.jumpToFragment to a function value; all three arguments pass through unchanged,
 * in order.
 */
internal class HomeMainActivityJumpToFragment(private val activity: HomeMainActivity) : (String, String, HomeTabEntity) -> Unit {
    override fun invoke(p1: String, p2: String, p3: HomeTabEntity) {
        activity.jumpToFragment(p1, p2, p3)
    }
}
