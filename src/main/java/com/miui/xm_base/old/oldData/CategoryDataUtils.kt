package com.miui.xm_base.old.oldData

import android.content.Context
import com.miui.xm_base.utils.AppTypeEnum

/**
 * Display names of the app categories that the backend names by key ("game", "video_etc", ...).
 */
object CategoryDataUtils {

    /**
     * The category's name from [AppTypeEnum]; an unknown or missing key is "other".
     */
    @JvmStatic
    fun getCategoryName(context: Context?, categoryKey: String?): String {
        val type = AppTypeEnum.values().firstOrNull { it.appType != null && it.appType == categoryKey }
            ?: AppTypeEnum.OTHER
        return type.typeName
    }
}
