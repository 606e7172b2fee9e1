/*
 * Keeps the child-side control settings (cartoon menu, time limits, app configuration) in step
 * with the server, using a version number for each section. scheduleQuery fetches the server copy.
 * resolveVersions applies each newer server section locally and rebuilds a query from local state,
 * and sendSyncQuery uploads it only when some local section is newer. scheduleSync instead
 * compares current local state with JSON snapshots taken by refreshSnapshots, gives changed
 * sections a fresh version and uploads them. All methods share the stored config keys, the
 * LocalSettingManager versions and the two view models held by this object.
 */
package com.xiaomi.kidspace.paternalism

import android.os.Build
import android.text.TextUtils
import android.util.Log
import app.context.ContextInitializer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.miui.lib_common.CommonApplication
import com.miui.lib_common.DeviceUtils
import com.miui.lib_common.setting.LocalSettingManager
import com.miui.lib_net.GsonUtils
import com.xiaomi.children.app.utils.KspLog
import com.xiaomi.feature.account.AccountUtils
import com.xiaomi.kidspace.App.viewmodel.AppDeskViewModel
import com.xiaomi.kidspace.paternalism.bean.request.ControlsConfigBean
import com.xiaomi.kidspace.paternalism.bean.request.ControlsMenuListBean
import com.xiaomi.kidspace.paternalism.bean.request.ControlsTimeBean
import com.xiaomi.kidspace.paternalism.bean.request.RequestControlsQuery
import com.xiaomi.kidspace.paternalism.bean.request.RequstUnUsableTimes
import com.xiaomi.kidspace.paternalism.event.CartoonsManagerEvent
import com.xiaomi.talvorix.paternalism.viewmodel.RemoteManagementViewModel
import com.xiaomi.origin.kidspace.child.service.KidGuardService
import com.xiaomi.origin.talvorix.manager.DbManager
import com.xiaomi.origin.talvorix.parentcenter.manager.WhiteListManager
import com.xiaomi.origin.talvorix.parentcenter.view.fragment.TimeSettingsFragment
import utils.NumberUtil

object ControlsSyncUtils {

    /**时间配置同步快照*/
    private var lastTimeSnapshot = ""

    /**菜单配置同步快照*/
    private var lastConfigSnapshot = ""

    /**应用配置同步快照*/
    private var lastAppSnapshot = ""

    /**
     * Held for the object's lifetime; buildQuery reads the saved app config through it, and
     * updateAppManagement2 writes the server app config through it.
     */
    private val appDeskViewModel = AppDeskViewModel()

    /**
     * Shared by the fetch in scheduleQuery and the upload in sendSyncQuery.
     */
    private val remoteManagementViewModel = RemoteManagementViewModel()

    /**
     * Fetches the server configuration and, once it arrives in the callback, reconciles versions
     * and uploads local state if any section is newer locally. Returns at once when no account is
     * signed in or checkIsRomApp is false.
     */
    fun scheduleQuery() {
        if (!AccountUtils.isSignedIn()) {
            return
        }

        if (!LocalSettingManager.checkIsRomApp) {
            KspLog.debug(
                "ControlsSyncUtils",
                "scheduleQuery: is not rom app, don't scheduleQuery"
            )
            return
        }
        KspLog.debug("ControlsSyncUtils", "QueryWorker scheduleQuery")
        remoteManagementViewModel.requestControlsQuery(callback = {
            val pair = resolveVersions(it)
            sendSyncQuery(pair)
        })
    }

    /**
     * Stores the first menu entry whose id is 3 as JSON under cartoons_data and posts it as a
     * CartoonsManagerEvent; every other entry is ignored. With a null or empty menu list, or no
     * id-3 entry, the stored value stays as it was, though resolveVersions still adopts the server
     * menu version.
     */
    private fun updateCartoonsManagement2(queryBean: RequestControlsQuery) {
        //只接收管控类别
        Log.d(
            "ControlsSyncUtils",
            "updateCartoonsManagement() appList=" + queryBean.controlsConfigBean
        )
        val list = queryBean.controlsConfigBean.menuList
        if (list != null && list.size > 0) {
            for (menuListBean in list) {
                if (menuListBean.id == 3) {
                    DbManager.getConfigDb().edit()
                        .putString("cartoons_data", GsonUtils.toJson2(menuListBean))
                        .apply()
                    LiveEventBus.get(
                        CartoonsManagerEvent::class.java
                    ).post(CartoonsManagerEvent(menuListBean))
                    // Returning after the first match means a second id-3 entry is never stored or
                    // posted.
                    return
                }
            }
        }
    }

    private fun updateAppManagement2(queryBean: RequestControlsQuery) {
        val apps = queryBean.appBean
        Log.d("ControlsSyncUtils", "updateAppManagement() apps =$apps")
        // Below Android Q nothing is written, yet resolveVersions still records the server app
        // version as applied.
        if (apps != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            appDeskViewModel.updateAppConfigToDb(apps)
        }
    }

    /**
     * Writes every server time setting into the config store, key by key, in the layout
     * attachTimeBean reads back, then restarts the guard service.
     */
    private fun updateTimeLimit2(timesBean: RequestControlsQuery) {
        Log.d("ControlsSyncUtils", "updateTimeLimit() Times =" + timesBean.controlsTimeBean)
        val controlsTimeBean = timesBean.controlsTimeBean

        // 工作日时间限制
        var isSwitchOpen =
            if (controlsTimeBean.workingDayDurationState == 1) {
                // State 1 turns the weekday switch on and any other value turns it off; the result
                // also seeds the overall switch.
                DbManager.getConfigDb().edit()
                    .putBoolean("weekday_limit_switch", true).apply()
                true
            } else {
                DbManager.getConfigDb().edit()
                    .putBoolean("weekday_limit_switch", false).apply()
                false
            }

        // 工作日上限（单位：秒）
        val workingDayDuration = controlsTimeBean.workingDayDuration
        // Server seconds are stored as a slot index. attachTimeBean reads it back with
        // slotEndSeconds, so the two must stay inverse.
        DbManager.getConfigDb().edit()
            .putInt("weekday_use_duration", workingDayDuration.toSlotIndex()).apply()

        // 工作日冷却（单位：秒）
        val workingDayInterval = controlsTimeBean.workingDayInterval
        DbManager.getConfigDb().edit()
            .putInt("weekday_rest_duration", workingDayInterval.toSlotIndex()).apply()

        // 累计使用
        val totalDuration = controlsTimeBean.totalDuration
        DbManager.getConfigDb().edit()
            .putLong("weekday_total_usage", totalDuration.secondsToMillis()).apply()

        // 工作日不可用时段
        DbManager.getConfigDb().edit().putString(
            "weekday_unusable_times",
            GsonUtils.toJson2(
                controlsTimeBean.weekdayUnusableTimes.map {
                    // weekdayType 1 becomes isWeekday true and any other value false;
                    // attachTimeBean turns false back into 2, so an unexpected type such as 0
                    // returns to the server as 2.
                    TimeSettingsFragment.UnUsableTimes(
                        it.startHour,
                        it.startMinute,
                        it.endHour,
                        it.endMinute,
                        it.weekdayType == 1 // 1 (isWorkday) 2(!isWorkday)
                    )
                }
            )
        ).apply()

        // 非工作日时间限制（任一限制开启则总开关开启）
        if (controlsTimeBean.nonWorkingDayDurationState == 1) {
            DbManager.getConfigDb().edit()
                .putBoolean("weekend_limit_switch", true).apply()
            // The overall switch is on if either day type is limited: weekday state 2 with weekend
            // state 1 still stores time_limit_switch true.
            isSwitchOpen = true
        } else {
            DbManager.getConfigDb().edit()
                .putBoolean("weekend_limit_switch", false).apply()
        }

        // 非工作日上限（单位：秒）
        val nonWorkingDayDuration = controlsTimeBean.nonWorkingDayDuration
        DbManager.getConfigDb().edit()
            .putInt("weekend_use_duration", nonWorkingDayDuration.toSlotIndex()).apply()

        // 非工作日冷却（单位：秒）
        val nonWorkingDayInterval = controlsTimeBean.nonWorkingDayInterval
        DbManager.getConfigDb().edit()
            .putInt("weekend_rest_duration", nonWorkingDayInterval.toSlotIndex()).apply()

        // 累计使用
        val nonWorkingDayTotalDuration = controlsTimeBean.nonWorkingDayTotalDuration
        DbManager.getConfigDb().edit()
            .putLong("weekend_total_usage", nonWorkingDayTotalDuration.secondsToMillis()).apply()

        // 非工作日不可用时段
        DbManager.getConfigDb().edit().putString(
            "weekend_unusable_times",
            GsonUtils.toJson2(
                controlsTimeBean.nonWeekdayUnusableTimes.map {
                    TimeSettingsFragment.UnUsableTimes(
                        it.startHour,
                        it.startMinute,
                        it.endHour,
                        it.endMinute,
                        it.weekdayType == 1 // 1 (isWorkday) 2(!isWorkday)
                    )
                }
            )
        ).apply()
        //总开关
        DbManager.getConfigDb().edit()
            .putBoolean("time_limit_switch", isSwitchOpen).apply()
        //不限时应用
        WhiteListManager.setUnLimitApps(controlsTimeBean.unLimitApps)

        // Runs last, after all the time keys and the unlimited-app list have been written.
        KidGuardService.restartGuard(
            CommonApplication.getAppContext(),
            ControlsSyncUtils::class.java.simpleName
        )
    }

    /**
     * 创建基础查询对象
     *
     * @return 包含OAID的查询对象
     */
    private fun createBaseQuery(): RequestControlsQuery {
        // Every outgoing query starts from this base, which carries the device OAID; the attach
        // methods then add their sections to it.
        return RequestControlsQuery().apply {
            oaid = DeviceUtils.getOaid(ContextInitializer.getContext())
        }
    }

    /**
     * 添加时间管理配置到查询中
     *
     * 获取并设置以下时间相关配置：
     * - 工作日总时长及使用状态
     * - 工作日使用间隔
     * - 工作日不可用时段
     * - 非工作日总时长及使用状态
     * - 非工作日使用间隔
     * - 非工作日不可用时段
     * - 不限时应用列表
     *
     * @param query 查询对象
     * @return 添加了时间配置的查询对象
     */
    private fun attachTimeBean(query: RequestControlsQuery): RequestControlsQuery {
        // Reverses updateTimeLimit2: each stored key goes back to the server form, the switches
        // become 1 (on) or 2 (off), and stored slot indices pass through slotEndSeconds.
        val time = ControlsTimeBean().apply {
            // 是否限制工作日应用使用
            workingDayDurationState =
                if (DbManager.getConfigDb()
                        .getBoolean("weekday_limit_switch", false)
                ) 1 else 2

            // 工作日使用时长（转换为秒）
            workingDayDuration = DbManager
                .getConfigDb()
                .getInt("weekday_use_duration", 0)
                .slotEndSeconds()

            // 工作日强制休息时长（转换为秒）
            workingDayInterval = DbManager
                .getConfigDb()
                .getInt("weekday_rest_duration", 0)
                .slotEndSeconds()

            // 工作日累计使用（转换为秒）
            totalDuration = DbManager
                .getConfigDb()
                .getLong("weekday_total_usage", 0L)
                .millisToSeconds()

            // 工作日不可用时段列表
            weekdayUnusableTimes = (GsonUtils.fromJsonList<TimeSettingsFragment.UnUsableTimes>(
                DbManager.getConfigDb()
                    .getString("weekday_unusable_times", ""),
                TimeSettingsFragment.UnUsableTimes::class.java
            ) ?: ArrayList()).map {
                // Entries come from the stored list, or there are none when fromJsonList returns
                // null; isWeekday true maps to 1 and false to 2.
                RequstUnUsableTimes().apply {
                    startHour = it.startHour
                    startMinute = it.startMinute
                    endHour = it.endHour
                    endMinute = it.endMinute
                    weekdayType = if (it.isWeekday) 1 else 2  // 1(工作日) 2(非工作日)
                }
            }

            // 是否限制非工作日应用使用
            nonWorkingDayDurationState =
                if (DbManager.getConfigDb()
                        .getBoolean("weekend_limit_switch", false)
                ) 1 else 2

            // 非工作日使用时长（转换为秒）
            nonWorkingDayDuration = DbManager.getConfigDb()
                .getInt("weekend_use_duration", 0)
                .slotEndSeconds()

            // 非工作日强制休息时长（转换为秒）
            nonWorkingDayInterval = DbManager
                .getConfigDb()
                .getInt("weekend_rest_duration", 0)
                .slotEndSeconds()

            // 非工作日累计使用（转换为秒）
            nonWorkingDayTotalDuration = DbManager
                .getConfigDb()
                .getLong("weekend_total_usage", 0L)
                .millisToSeconds()

            // 非工作日不可用时段列表
            nonWeekdayUnusableTimes = (GsonUtils.fromJsonList<TimeSettingsFragment.UnUsableTimes>(
                DbManager
                    .getConfigDb()
                    .getString("weekend_unusable_times", ""),
                TimeSettingsFragment.UnUsableTimes::class.java
            ) ?: ArrayList()).map {
                RequstUnUsableTimes().apply {
                    startHour = it.startHour
                    startMinute = it.startMinute
                    endHour = it.endHour
                    endMinute = it.endMinute
                    weekdayType = if (it.isWeekday) 1 else 2
                }
            }

            // 不限时应用列表
            unLimitApps = WhiteListManager.getUnLimitApps()
        }
        // Replaces any time section already on the query.
        query.controlsTimeBean = time
        return query
    }


    /**
     * 添加菜单列表配置到查询中
     *
     * 从数据库获取卡通菜单配置，如果没有则创建空配置
     *
     * @param query 查询对象
     * @return 添加了菜单配置的查询对象
     */
    private fun attachMenuList(query: RequestControlsQuery): RequestControlsQuery {
        // 创建菜单列表
        val menuList: MutableList<ControlsMenuListBean> = ArrayList()

        // 尝试从数据库获取卡通配置
        val cartoons = DbManager.getConfigDb()
            .getString("cartoons_data", "")

        // Default bean, used when nothing is stored under cartoons_data, so the menu list always
        // holds exactly one entry.
        var cartoonsBean = ControlsMenuListBean()

        // 如果数据库中有配置,则使用数据库中的配置
        if (!TextUtils.isEmpty(cartoons)) {
            cartoonsBean = GsonUtils.fromJson2(cartoons, ControlsMenuListBean::class.java)
        }

        menuList.add(cartoonsBean)

        // 设置菜单配置
        val config = ControlsConfigBean().apply {
            this.menuList = menuList
        }
        // 设置到查询对象
        query.controlsConfigBean = config
        return query
    }

    private fun attachAppBean(query: RequestControlsQuery): RequestControlsQuery {
        // Reads the app config saved in the database through the shared view model.
        query.appBean = appDeskViewModel.getSaveDbAppConfig()
        return query
    }

    /**
     * Reconciles each section present in the server response by its version. If the server is
     * newer, the section is applied locally and its version adopted; if local is newer, needSync
     * is set; if they are equal, nothing changes. In every case the returned query carries local
     * data and the local version for that section, and sections missing from the response are left
     * off. Example: server menuVersion 5 and local 3 applies the server data and makes local 5,
     * with no sync; server 3 and local 5 sets needSync and sends menuVersion 5.
     */
    fun resolveVersions(requestControlsQuery: RequestControlsQuery): Pair<Boolean, RequestControlsQuery> {
        var controlsQueryBean = createBaseQuery()
        var needSync = false

        requestControlsQuery.controlsConfigBean?.let {
            if (it.menuVersion > LocalSettingManager.cartoonsVersion) {
                updateCartoonsManagement2(requestControlsQuery)
                LocalSettingManager.cartoonsVersion = requestControlsQuery.controlsConfigBean.menuVersion
            } else if (LocalSettingManager.cartoonsVersion > requestControlsQuery.controlsConfigBean.menuVersion) {
                needSync = true
            }
            // Attached after any update above, so it reads cartoons_data as it stands after that
            // update.
            controlsQueryBean = attachMenuList(controlsQueryBean)
            controlsQueryBean.controlsConfigBean.menuVersion =
                LocalSettingManager.cartoonsVersion
        }

        requestControlsQuery.controlsTimeBean?.let {
            if (it.version > LocalSettingManager.timeLimitVersion) {
                updateTimeLimit2(requestControlsQuery)
                LocalSettingManager.timeLimitVersion = requestControlsQuery.controlsTimeBean.version
            } else if (LocalSettingManager.timeLimitVersion > requestControlsQuery.controlsTimeBean.version) {
                needSync = true
            }
            controlsQueryBean = attachTimeBean(controlsQueryBean)
            controlsQueryBean.controlsTimeBean.version = LocalSettingManager.timeLimitVersion
        }
        requestControlsQuery.appBean?.let {
            if (it.app_configs_ver > LocalSettingManager.appManagerVersion) {
                updateAppManagement2(requestControlsQuery)
                LocalSettingManager.appManagerVersion = requestControlsQuery.appBean.app_configs_ver
            } else if (LocalSettingManager.appManagerVersion > requestControlsQuery.appBean.app_configs_ver) {
                needSync = true
            }
            controlsQueryBean = attachAppBean(controlsQueryBean)
            controlsQueryBean.appBean.app_configs_ver =
                LocalSettingManager.appManagerVersion
        }
        // needSync is true if any one section was newer locally.
        return Pair(needSync, controlsQueryBean)
    }

    /**
     * Uploads the query only when the flag in the first element is true; otherwise nothing is
     * sent.
     */
    private fun sendSyncQuery(result: Pair<Boolean, RequestControlsQuery>) {
        if (result.first) {
            KspLog.debug("ControlsSyncUtils", "scheduleSync , Query data = $result")
            remoteManagementViewModel.requestControlsSync(result.second)
        }
    }

    /**
     * Builds an upload from current local state and flags it for sending only when some section
     * differs from its snapshot.
     */
    private fun buildSyncQuery(): Pair<Boolean, RequestControlsQuery> {
        // 第一步：尚未生成任何快照时直接退出
        if (NumberUtil.isEmpty(lastTimeSnapshot)
            && NumberUtil.isEmpty(lastConfigSnapshot)
            && NumberUtil.isEmpty(lastAppSnapshot)
        ) {
            return Pair(false, RequestControlsQuery())
        }

        // 第二步：快照改动校验（时间，配置，应用）
        var isTimeChanged: Boolean
        var isConfigChanged: Boolean
        var isAppChanged: Boolean
        val controlsQueryBean = buildQuery()
        controlsQueryBean.let {
            val currentTime = GsonUtils.toJson2(it.controlsTimeBean)
            val currentConfig = GsonUtils.toJson2(it.controlsConfigBean)
            val currentApp = GsonUtils.toJson2(it.appBean)
            // A section counts as unchanged when its current JSON is found within its snapshot
            // string.
            isTimeChanged = !lastTimeSnapshot.contains(currentTime)
            isConfigChanged = !lastConfigSnapshot.contains(currentConfig)
            isAppChanged = !lastAppSnapshot.contains(currentApp)
            if (!isTimeChanged && !isConfigChanged && !isAppChanged) {
                return Pair(false, controlsQueryBean)
            } else {
                if (isTimeChanged) {
                    // Each changed section gets a new version from the clock. Every present
                    // section, changed or not, is then stamped with its stored version.
                    LocalSettingManager.timeLimitVersion = System.currentTimeMillis()
                    KspLog.debug("ControlsSyncUtils", "timeSettings isNeedSync  true")
                }
                controlsQueryBean.controlsTimeBean?.version =
                    LocalSettingManager.timeLimitVersion
                if (isConfigChanged) {
                    LocalSettingManager.cartoonsVersion = System.currentTimeMillis()
                    KspLog.debug("ControlsSyncUtils", "timeSettings cartoons  true")
                }
                controlsQueryBean.controlsConfigBean?.menuVersion =
                    LocalSettingManager.cartoonsVersion
                if (isAppChanged) {
                    LocalSettingManager.appManagerVersion = System.currentTimeMillis()
                    KspLog.debug("ControlsSyncUtils", "app isNeedSync  true")
                }
                controlsQueryBean.appBean?.app_configs_ver =
                    LocalSettingManager.appManagerVersion
            }
        }
        return Pair(true, controlsQueryBean)
    }

    /**
     * Assembles the full local state on top of the OAID base: time first, then menu, then app.
     */
    private fun buildQuery(): RequestControlsQuery {
        val requestControlsQuery = createBaseQuery()
        return attachAppBean(
            attachMenuList(
                attachTimeBean(requestControlsQuery)
            )
        )
    }

    /**
     * Uploads local edits that differ from the last snapshots, behind the same account and ROM-app
     * guards as scheduleQuery.
     */
    fun scheduleSync() {
        if (!AccountUtils.isSignedIn()) {
            return
        }

        if (!LocalSettingManager.checkIsRomApp) {
            KspLog.debug(
                "ControlsSyncUtils",
                "scheduleSync: is not rom app, don't scheduleSync"
            )
            return
        }

        sendSyncQuery(buildSyncQuery())
    }

    /**
     * Records the JSON of each section of the current local state. The snapshots start empty and
     * are set only here, so this must run before local edits for scheduleSync to detect them.
     */
    fun refreshSnapshots() {
        val controlsQueryBean = buildQuery()

        lastTimeSnapshot = GsonUtils.toJson2(controlsQueryBean.controlsTimeBean)
        lastConfigSnapshot = GsonUtils.toJson2(controlsQueryBean.controlsConfigBean)
        lastAppSnapshot = GsonUtils.toJson2(controlsQueryBean.appBean)
    }

}
