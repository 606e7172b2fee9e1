/*
 * Supplies the StatParams values for statistics reporting by reading persisted settings, account
 * state and the shared desktop app list, and turning each into a short string. Switches come back
 * as "1" or "0", compound settings as comma-separated fields, and the time limits as three
 * semicolon-separated sections. Settings are re-read from the "config_db" SharedPreferences,
 * DbManager's config store, LocalSettingManager and AccountUtils on every call, so each value
 * reflects the moment it is asked for; only the view model is fetched once, at construction.
 */
package com.xiaomi.talvorix.stat

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import app.common.PasswordUtils
import app.context.ContextInitializer
import com.miui.lib_common.CommonApplication
import com.miui.lib_common.KeyStoreUtils
import com.miui.lib_common.setting.LocalSettingManager
import com.miui.lib_net.GsonUtils
import com.xiaomi.businesslib.app.AppConfig
import com.xiaomi.feature.account.AccountUtils
import com.xiaomi.kidspace.App.viewmodel.AppDeskViewModel
import com.xiaomi.kidspace.paternalism.bean.request.ControlsMenuListBean
import com.xiaomi.kidspace.utils.PrivacyManager
import com.xiaomi.origin.talvorix.manager.DbManager
import com.xiaomi.origin.talvorix.parentcenter.manager.WhiteListManager
import com.xiaomi.origin.talvorix.parentcenter.view.fragment.TimeSettingsFragment
import statparams.StatParams
import org.json.JSONObject

class RealStatParamsHelper : StatParams {

    /**
     * Fetched with the application as the ViewModelStoreOwner, so this helper reads the same
     * AppDeskViewModel instance as other users of that application-scoped store.
     */
    private val appDeskViewModel: AppDeskViewModel =
        ViewModelProvider(CommonApplication.instance).get(AppDeskViewModel::class.java)

    override fun getVipType(): String? {
        return AppConfig.getVipType().toString()
    }
    override fun isLogin(): String? {
        return AccountUtils.isSignedIn().toString()
    }
    override fun getSittingReminder(): String? {
        val sp = ContextInitializer.getContext().getSharedPreferences("config_db", Context.MODE_PRIVATE)
        return if (sp.getBoolean("pose_detect_switch", false)) "1" else "0"
    }
    override fun getVisibleApps(): String? {
        // The LiveData value is null until a list has been posted, and then the method returns
        // null; a list with no child-visible apps gives an empty string.
        val list = appDeskViewModel.getAppList().value
        val list1 = list?.filter {
            it.childVisible
        }
        val packageNameList = list1?.map({ it.packageName })
        return packageNameList?.joinToString(",")
    }
    override fun getTimeLimit(): String? {
        val weekday = GsonUtils.fromJsonList<TimeSettingsFragment.UnUsableTimes>(
            DbManager.getConfigDb().getString("weekday_unusable_times", ""),
            TimeSettingsFragment.UnUsableTimes::class.java
        ) ?: arrayListOf()
        val weekend = GsonUtils.fromJsonList<TimeSettingsFragment.UnUsableTimes>(
            DbManager.getConfigDb().getString("weekend_unusable_times", ""),
            TimeSettingsFragment.UnUsableTimes::class.java
        ) ?: arrayListOf()
        // Totals are stored in milliseconds and reported in whole minutes; with nothing stored,
        // the 5-hour default becomes 300.
        val weekdayDuration = DbManager.getConfigDb().getLong("weekday_total_usage", 5 * 60 * 60 * 1000) / (60 * 1000)
        val weekendDuration = DbManager.getConfigDb().getLong("weekend_total_usage", 5 * 60 * 60 * 1000) / (60 * 1000)
        // Stored ints map to (n + 1) * 10 minutes, so 0 reports 10 and 2 reports 30.
        val weekdayUse = (DbManager.getConfigDb().getInt("weekday_use_duration", 0) + 1) * 10
        val weekdayRest = (DbManager.getConfigDb().getInt("weekday_rest_duration", 0) + 1) * 10
        val weekendUse = (DbManager.getConfigDb().getInt("weekend_use_duration", 0) + 1) * 10
        val weekendRest = (DbManager.getConfigDb().getInt("weekend_rest_duration", 0) + 1) * 10
        val unLimitPackageList = WhiteListManager.getUnLimitApps()
        val allAppList = appDeskViewModel.getAppList().value
        // Only unrestricted packages the child can also see are reported; if the app list has not
        // loaded, the string template below prints the literal text null as the third section.
        val unLimitUserVisiblePackages = allAppList
            ?.filter { it.childVisible && unLimitPackageList.contains(it.packageName) }
            ?.map { it.packageName }

        val weekdayTimeStr = formatTimeStr(weekday, weekdayDuration, "weekday", weekdayUse, weekdayRest, DbManager.getConfigDb().getBoolean("weekday_limit_switch", false))
        val weekendTimeStr = formatTimeStr(weekend, weekendDuration, "weekend", weekendUse, weekendRest, DbManager.getConfigDb().getBoolean("weekend_limit_switch", false))

        // Example:
        // "1_weekday,300min_total,10min_every,10min_interval,8:0-9:30;0_weekend,...;com.a,com.b".
        return "$weekdayTimeStr;$weekendTimeStr;${unLimitUserVisiblePackages?.joinToString(",")}"
    }

    /**
     * Builds one section as the flag and prefix, then the total, every and interval fields, then
     * each unusable span; minutes are not zero-padded, so 8:00 to 9:30 prints as 8:0-9:30, and an
     * empty span list leaves a trailing comma.
     */
    private fun formatTimeStr(
        allUnUsableTimes: List<TimeSettingsFragment.UnUsableTimes>,
        dailyUsageMills: Long,
        prefix: String,
        usageMins: Int,
        restMins: Int,
        switchClosed: Boolean
    ) = "${if (switchClosed) "1" else "0"}_$prefix," +
            "${dailyUsageMills}min_total,${usageMins}min_every,${restMins}min_interval" +
            "," + allUnUsableTimes.joinToString(",") { "${it.startHour}:${it.startMinute}-${it.endHour}:${it.endMinute}" }

    override fun getXiaomiId(): String? {
        // A non-empty account user id wins; otherwise the id kept in local settings is decrypted
        // through KeyStoreUtils.
        return if (!TextUtils.isEmpty(AccountUtils.getUserInfo()?.userId)) {
            AccountUtils.getUserInfo()?.userId
        } else {
            KeyStoreUtils.decryptString(LocalSettingManager.userId)
        }
    }

    override fun getHearingProtection(): String? {
        // When the alert is on, reports "maxUsage,maxVolume" using stored defaults of 20 and 60,
        // giving "20,60"; when it is off, only "0".
        return if (DbManager.getConfigDb().getBoolean("hearing_protect_alert", false)) {
            "${DbManager.getConfigDb().getInt("hearing_max_usage", 20)},${DbManager.getConfigDb().getInt("hearing_max_volume", 60)}"
        } else {
            "0"
        }
    }
    override fun getRemoteControl(): String? {
        val remoteBindCount = com.miui.lib_common.setting.LocalSettingManager.remoteBindCount
        val remoteManager = if (com.miui.lib_common.setting.LocalSettingManager.remoteManager) "1" else "0"
        // Reported as "flag,count", so a manager that is on with two binds gives "1,2".
        return "$remoteManager,$remoteBindCount"
    }
    override fun getScreenDistanceMode(): String? {
        val sp = ContextInitializer.getContext().getSharedPreferences("config_db", Context.MODE_PRIVATE)
        return if (sp.getBoolean("face_detect_switch", false)) "1" else "0"
    }
    override fun getEyeProtectionMode(): String? {
        val sp = ContextInitializer.getContext().getSharedPreferences("config_db", Context.MODE_PRIVATE)
        // Unlike the other detection switches, eye protection and the light reminder default to on
        // when nothing is stored.
        return if (sp.getBoolean("screen_paper_mode_switch", true)) "1" else "0"
    }
    override fun isPrivacyAgreed(): Boolean {
        return PrivacyManager.isPrivacyAgreed()
    }
    override fun getGradeName(): String? {
        return LocalSettingManager.gradeName
    }
    override fun getLightReminder(): String? {
        val sp = ContextInitializer.getContext().getSharedPreferences("config_db", Context.MODE_PRIVATE)
        return if (sp.getBoolean("light_detect_switch", true)) "1" else "0"
    }
    override fun getPasswordProtection(): String? {
        return if (PasswordUtils.getPasswordProtectStatus()) "1" else "0"
    }
    override fun getShakeReminder(): String? {
        val sp = ContextInitializer.getContext().getSharedPreferences("config_db", Context.MODE_PRIVATE)
        return if (sp.getBoolean("shake_detect_switch", false)) "1" else "0"
    }
    override fun getChannelStatus(): String? {
        val cartoonsData = DbManager.getConfigDb().getString("cartoons_data", "")
        // Missing menu data reports "1", the same value a parse failure produces below.
        if (TextUtils.isEmpty(cartoonsData)) return "1"
        // runCatching is inline, so the return inside exits getChannelStatus() directly; only a thrown exception
        // reaches the final "1".
        kotlin.runCatching {
            val controlsMenuListBean = GsonUtils.fromJson2(cartoonsData, ControlsMenuListBean::class.java)
            // An enabled menu gives JSON such as {"state":"1","list":"A,B"} with the entry names
            // comma-joined; any other state, including a null bean, gives "0".
            return if ("1" == controlsMenuListBean?.state?.toString()) {
                JSONObject()
                    .apply {
                        put("state", "1")
                        put("list", controlsMenuListBean.epgList.joinToString(",") { it.name })
                    }
                    .toString()
            } else {
                "0"
            }
        }
        return "1"
    }

}
