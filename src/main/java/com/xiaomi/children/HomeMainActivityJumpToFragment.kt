/*
 * Function object that passes action, id and tab entity unchanged to the activity's
 * jumpToFragment, so it can stand in for a lambda.
 */
package com.xiaomi.children

import com.xiaomi.kidspace.home.HomeTabEntity

internal class HomeMainActivityJumpToFragment(private val activity: HomeMainActivity) : (String, String, HomeTabEntity) -> Unit {
    override fun invoke(action: String, id: String, homeTabEntity: HomeTabEntity) {
        activity.jumpToFragment(action, id, homeTabEntity)
    }
}
