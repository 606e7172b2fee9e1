package model

import app.list.ItemModel
import com.miui.xm_base.old.oldData.CategoryDataUtils

/**
 * One app of a child's device as the admin answers list it (installed apps, unrestricted apps):
 * its name, package, category and icon, whether it is still installed, and the row state the
 * screens keep (checked in the unrestricted list: the row's switch sets [isChecked], the list
 * marks and posts [selected], one state). The item rows show [title] and the two detail texts.
 */
class AppItem : ItemModel() {
    var name: String? = null
    var appName: String? = null
    var packageName: String? = null
    var category: String? = null
    var categoryId: String? = null
    var icon: String? = null
    var installed: Boolean? = null
    var isChecked: Boolean = false
    var selected: Boolean
        get() = isChecked
        set(value) { isChecked = value }
    var versionName: String? = null
    var usage: Long? = null

    val title: String?
        get() = name ?: appName

    val firstDetail: String?
        get() = versionName

    /** The category's name ("other" for an app without one). */
    val secondDetail: String?
        get() = CategoryDataUtils.getCategoryName(null, category)

    /** Whether the row's uninstall is enabled: false once the app is gone from the device (after a remote uninstall). */
    val uninstallState: Boolean
        get() = installed != false
}
