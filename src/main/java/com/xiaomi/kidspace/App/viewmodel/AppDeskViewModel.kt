/*
 * Builds the app list for the children's desktop and keeps per-app visibility settings in step
 * between the app database, a disk cache and observable live data. requestAppDesktopData reads the
 * cached settings list, or reloads it from the database when the cache is empty. It then adds
 * whitelist packages, passes the list through AppManager.getInstalledApps, moves recently used
 * apps to the front and adds a management entry at the start. It publishes the result to
 * appListData on the main thread. The update methods rewrite database rows on the IO dispatcher
 * and then call saveInstalledApps to refresh the cache. initCache must run before readCachedApps,
 * which dereferences cache with !!, so each method that launches work calls it first.
 */
package com.xiaomi.kidspace.App.viewmodel

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.db.AppDatabaseProvider
import com.miui.lib_common.setting.RemoteSettingManager
import com.xiaomi.children.app.utils.AppContext
import com.xiaomi.children.app.utils.AppManager
import com.xiaomi.kidspace.App.bean.AppBean
import com.xiaomi.kidspace.R
import com.xiaomi.kidspace.paternalism.database.AppInfoUiEntity
import com.xiaomi.library.utils.ACache
import com.xiaomi.library.utils.DateUtils
import com.xiaomi.library.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class AppDeskViewModel : ViewModel() {

    private val tag = AppDeskViewModel::class.java.simpleName

    private var cache: ACache? = null
    private var appListData: MutableLiveData<ArrayList<AppInfoUiEntity>> = MutableLiveData<ArrayList<AppInfoUiEntity>>()
    /**
     * Read-only view of appListData, returned by getAppList so observers cannot post values.
     */
    private var appListLiveData: LiveData<ArrayList<AppInfoUiEntity>> = appListData

    private val whiteListFileName = "white_list_file"
    private val userConfigListKey = "user_config_list_key"

    /**
     * Type value given to entries added from the whitelist; childGroup is the type used for
     * database inserts and for the management entry.
     */
    private val whiteListGroup = 3

    private val childGroup = 1

    private fun readCachedApps(): ArrayList<AppInfoUiEntity> {
        // A missing key gives an empty list, which makes requestAppDesktopData fall back to the
        // database.
        return if (cache!!.getAsObject(userConfigListKey) != null) cache!!.getAsObject(userConfigListKey) as ArrayList<AppInfoUiEntity> else arrayListOf()
    }

    private fun saveInstalledApps(): ArrayList<AppInfoUiEntity>? {
        // The safe cast yields null when the query result is not an ArrayList. The cache is
        // written only for a non-empty list, so an empty query leaves the earlier cached value in
        // place.
        val appList: ArrayList<AppInfoUiEntity>? = AppDatabaseProvider.getDatabase().appInfoDao().queryFilteredByType() as? ArrayList<AppInfoUiEntity>
        if (appList != null && appList.size > 0) {
            cache?.put(userConfigListKey,appList)
        }
        return appList
    }

    private fun createManagementEntry() =
        AppInfoUiEntity(
            type = childGroup,
            packageName = AppContext.getContext().getString(R.string.app_management),
            appName = AppContext.getContext().getString(R.string.app_management),
            childVisible = true
        )


    /**
     * default white list
     */
    private fun addWhitelistApps(appList: ArrayList<AppInfoUiEntity>?): ArrayList<AppInfoUiEntity> {
        // A non-null list is changed in place and returned, not copied.
        val packages = appList ?: arrayListOf()
        val settings = RemoteSettingManager.getSettings()
        // Remote settings take priority, and both of their lists are joined, either of which may
        // be null. AppManager defaults are used only when no settings object exists.
        val defaultWhiteList = if (settings != null) {
            val list = arrayListOf<String>()
            settings.appWhitelistPackageList?.let { list.addAll(it) }
            settings.systemWhitelistPackageList?.let { list.addAll(it) }
            list
        } else AppManager.getDefaultAppPackages()

        defaultWhiteList.forEach {
            // Packages already in the list are skipped, so their stored settings win. For example,
            // with entries [a] and whitelist [a, b], only b is added, with type 3 and visible.
            if (packages.find { it1 -> it1.packageName == it } == null) {
                packages.add(
                    AppInfoUiEntity(
                        type = whiteListGroup,
                        packageName = it,
                        childVisible = true
                    )
                )
            }
        }
        return packages
    }


    fun initCache() {
        if (cache == null) {
            // The cache is created once and reused on later calls.
            cache = ACache.get(AppContext.getContext(), "ACache" + "/" + "mine", whiteListFileName)
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    fun requestAppDesktopData() {
        Logger.info(tag, "requestAppDesktopData: ")
        initCache()
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {

                var appList: ArrayList<AppInfoUiEntity>? = readCachedApps()
                if (appList.isNullOrEmpty()) {
                    appList = saveInstalledApps()
                }
                appList = addWhitelistApps(appList)


                val retList: MutableList<AppInfoUiEntity> = AppManager.getInstalledApps(appList).toMutableList()
                val statsList = AppManager.getUsageStats2(
                    AppContext.getContext(),
                    0,
                    DateUtils.getStartDate().time,
                    DateUtils.getEndDate().time
                )
                // Ascending by lastTimeVisible. Each match is moved to index 0 in turn, so stats
                // A(10), B(30) give [B, A, …].
                val sortedStatsList =
                    statsList.sortedWith { o1, o2 ->
                        compareValues(o1.lastTimeVisible, o2.lastTimeVisible)
                    }

                // Entries are keyed by package name; if a name is duplicated, the later entry
                // wins.
                val appInfoMap = mutableMapOf<String, AppInfoUiEntity>()
                retList.forEach {
                    appInfoMap[it.packageName] = it!!
                }

                // most recently visible apps end up at the front
                sortedStatsList.forEach {
                    if (appInfoMap.containsKey(it.packageName)) {
                        val appInfoUiEntity = appInfoMap[it.packageName]!!
                        // The entry is removed before it is re-inserted, so it moves rather than
                        // appears twice.
                        retList.remove(element = appInfoUiEntity)
                        retList.add(0, appInfoUiEntity)
                    }
                }
                //管理页面需要在列表第零位
                retList.add(0, createManagementEntry())
                retList
            }
            // Runs after withContext returns, back on the main thread, so setting value directly
            // is allowed.
            appListData.value = (result as ArrayList<AppInfoUiEntity>)
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    fun updateAppConfigToDb(appBean: AppBean) {
        initCache()
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Replaces every row. state 1 becomes visible and any other state hidden, all with
                // type childGroup.
                AppDatabaseProvider.getDatabase().appInfoDao().deleteAll()
                appBean.app_configs.forEach { appConfig ->
                    AppDatabaseProvider.getDatabase().appInfoDao().insert(appConfig.package_name, getChildGroup(), appConfig.state == 1,"")
                }
                saveInstalledApps()
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    fun updateChildVisibleToDb(appInfoUiBean: AppInfoUiEntity) {
        initCache()
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val mAppInfoUiBean =
                    AppDatabaseProvider.getDatabase().appInfoDao().queryByPackage(appInfoUiBean.packageName)

                // With no row for the package, a new one is inserted; otherwise only its
                // visibility is updated.
                if (mAppInfoUiBean == null || mAppInfoUiBean.isEmpty()) {
                    AppDatabaseProvider.getDatabase().appInfoDao().insert(
                        appInfoUiBean.packageName, getChildGroup(),
                        appInfoUiBean.childVisible, ""
                    )
                } else {
                    AppDatabaseProvider.getDatabase().appInfoDao()
                        .updateChildVisible(appInfoUiBean.packageName, appInfoUiBean.childVisible)
                }
                saveInstalledApps()
            }

        }
    }

    fun getCache(): ACache? {
        return cache
    }

    fun getAppList(): LiveData<ArrayList<AppInfoUiEntity>> {
        return appListLiveData
    }

    fun getSaveDbAppConfig(): AppBean {
        // runBlocking holds the calling thread until the database read finishes.
        val result = runBlocking {
            withContext(Dispatchers.IO) {
                val appBean = AppBean()
                val appConfigs = ArrayList<AppBean.AppConfig>()

                val mAppList = AppDatabaseProvider.getDatabase().appInfoDao().queryFilteredByType()
                mAppList.forEach {
                    // Visible maps to 1 and hidden to 2, the reverse of the state == 1 test in
                    // updateAppConfigToDb.
                    appConfigs.add(AppBean.AppConfig(it.packageName, if (it.childVisible) 1 else 2))
                }
                Logger.error("ControlsSyncUtils", "getSaveDbAppConfig -->$mAppList")


                appBean.app_configs = appConfigs
                appBean
            }
        }
        return result
    }

    fun getChildGroup(): Int {
        return childGroup
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    fun setChildVisible(appInfoUiBean: AppInfoUiEntity) {
        // Only delegates, so it carries the same API requirement and cache setup.
        updateChildVisibleToDb(appInfoUiBean)
    }

}
