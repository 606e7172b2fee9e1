/*
 * Resets locally kept app state on a background thread. The cartoon, time-limit and app-manager
 * version counters are set to zero, and the config store is emptied. One cached user-config entry
 * is removed, and the app database tables and the video history and favorites are cleared. Last,
 * the guard service may be restarted and the "queryWork" job is paused. Callers get no completion
 * signal.
 */
package com.xiaomi.kidspace.personal

import com.miui.lib_common.ActivityClassResolver
import com.miui.lib_common.CommonApplication
import com.miui.lib_common.setting.LocalSettingManager
import com.xiaomi.businesslib.app.AppConfig
import com.xiaomi.kidspace.App.viewmodel.AppDeskViewModel
import com.xiaomi.talvorix.personal.database.VideoDatabase
import com.xiaomi.talvorix.work.WorkManagerHelper
import com.xiaomi.origin.kidspace.child.service.KidGuardService
import com.xiaomi.origin.talvorix.manager.DbManager
import com.xiaomi.origin.talvorix.manager.DalteTiaManager
import app.db.AppDatabaseProvider

object AppDataCleaner {

    @JvmStatic
    fun clearAppDataAsync() {
        // The thread has no callback or handler, so callers cannot wait for it. An exception
        // thrown before the try block ends the thread and skips every later step.
        Thread { clearAppData() }.start()
    }

    @JvmStatic
    private fun clearAppData() {
        // 设置本地的卡通片配置的版本号
        LocalSettingManager.cartoonsVersion = 0
        DbManager.getConfigDb().edit().clear().apply()

        LocalSettingManager.timeLimitVersion = 0
        LocalSettingManager.appManagerVersion = 0

        // A fresh view model is built only to reach its cache. The cache is initialised first when
        // it is missing, so the remove below can act on it.
        val cache = AppDeskViewModel()
        if (cache.getCache() == null) {
            cache.initCache()
        }
        cache.getCache()?.remove("user_config_list_key")

        AppDatabaseProvider.getDatabase().also { it.clearAllTables() }

        //clear video history
        VideoDatabase.getDataBase(AppConfig.getApplication()).historyInfoDao().deleteAll()
        //clear favorite info
        VideoDatabase.getDataBase(AppConfig.getApplication()).favoriteInfoDao().deleteAll()
        //重启保活服务
        try {
            if (DalteTiaManager.isDalteTia(CommonApplication.getAppContext())) {
                val application = AppConfig.getApplication()
                // If resolve returns null, the !! throws inside the try. The catch absorbs it, and
                // the guard restart is skipped.
                val cls = ActivityClassResolver.resolve("HomeMainActivity")!!
                KidGuardService.restartGuard(application, cls.simpleName)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This runs even when the guard restart above failed, because that failure is caught.
        WorkManagerHelper.pauseWork("queryWork")
    }
}
