/*
 * Maps a home tab's action to a fragment tag and, when create is true, a new fragment; when create
 * is false, the tag comes back with a null fragment. The tag joins the fragment class name and the
 * id, so "tv_study" and "tv_expand" give the same tag for one id. Any other action gets an
 * EmptyFragment. Each fragment created here receives a ContentKey filled from the tab entity.
 */
package home

import androidx.fragment.app.Fragment

import com.fenrerex.tvhome.app.MainFragment
import com.xiaomi.kidspace.App.AppDesktopFragment
import com.xiaomi.kidspace.home.HomeTabEntity
import com.xiaomi.kidspace.personal.EmptyFragment
import com.xiaomi.talvorix.stat.event.general.ContentKey

object HomeTabFactory {
    fun createTabFragment(action: String, id: String, homeTabEntity: HomeTabEntity, create: Boolean = true): Pair<String, Fragment?> {
        val key = ContentKey()
        key.root_tab = homeTabEntity.text
        key.tp = homeTabEntity.requestId
        key.page_name = "首页"

        return when(action) {
            "tv_study" -> {
                val tag = "kid_home_tab_MainFragment_$id"
                tag to if (create) MainFragment.newInstance(id, key) else null
            }
            "tv_expand" -> {
                val tag = "kid_home_tab_MainFragment_$id"
                tag to if (create) MainFragment.newInstance(id, key) else null
            }
            "tv_app" -> {
                val tag = "kid_home_tab_AppDesktopFragment_$id"
                tag to if (create) AppDesktopFragment().apply { setContentKey(key) } else null
            }
            else -> {
                val tag = "kid_home_tab_EmptyFragment_$id"
                tag to if (create) EmptyFragment("no match") else null
            }
        }
    }
}
