/*
 * Keeps app-wide account, device, location and guard-mode state in one MMKV store named "Global",
 * opened in multi-process mode so separate processes share the same keys. Each property is
 * delegated to a helper such as constantBoolean or stringDelegate, and several are given a
 * starting value such as -1, true or an empty string. Java callers reach most properties through
 * @JvmStatic accessors and through the plain getter and setter functions at the end, which only
 * forward to those properties. clearData resets account and mode values and then wipes the whole
 * store.
 */
package com.miui.lib_common

import com.tencent.mmkv.MMKV

object  MMKVGlobal:MmkvOwner {
    private val TAG = MMKVGlobal::class.java.simpleName
    /**
     * The store is opened lazily on first use, so MMKV must be initialized before any property
     * here is read or written.
     */
    override val mmkv: MMKV by lazy { MMKV.mmkvWithID("Global", MMKV.MULTI_PROCESS_MODE)}
    /*
     * 是否小米生态设备
     */
    @JvmStatic
    var bMiui:Boolean by constantBoolean()

    var bFirst:Boolean by constantBoolean(true)
    /*
     * 账号信息
     */
    @JvmStatic
    var cur_account_security:String?  by stringDelegate()
    @JvmStatic
    var cur_account_service_token:String?  by stringDelegate()
    @JvmStatic
    var cur_account_user_id:String by defaultStringDelegate("")

    @JvmStatic
    var cur_account_name:String?  by stringDelegate()
    @JvmStatic
    var cur_account_is_child:Boolean by constantBoolean(false)
    @JvmStatic
    var cur_account_is_guarded:Boolean by constantBoolean(false)

    @JvmStatic
    var test_val by constantBoolean(true)

    @JvmStatic
    var cur_deviceId:String? by stringDelegate()
//    push id
    @JvmStatic
    var cur_pushToken:String? by stringDelegate()
//  指令最大值
    @JvmStatic
    var max_cmd:Int by constantInt(-1)

    // 用户位置相关信息

//    经度
    @JvmStatic
    var longitude:Double by constantDouble(0.0)
//    纬度
    @JvmStatic
    var latitude:Double by constantDouble(0.0)

    var province:String? by stringDelegate()
    var city:String? by stringDelegate()
    var district:String? by stringDelegate()
    var address:String? by stringDelegate()
    // 是否同意隐私政策
    var ctaConfirm:Boolean by constantBoolean(false)
    // 是否上班
    var isWorkDay:Boolean by constantBoolean(true)

    // 判断UI进程是否被杀死了
    var isUIProcessCreated:Boolean by constantBoolean(false)

    // 是否刚小屏卸载了logo
    @JvmStatic
    var justUninstall:Boolean by constantBoolean(false)
    // 记录上个会话的全家福信息
    @JvmStatic
    var lastFamilyInfo:String by defaultStringDelegate("")
    // 上一次从设备端请求家庭信息的时间
    @JvmStatic
    var lastFamilyUpdateTime:Long by constantLong(0L)

    // 上次处理消息的时间
    @JvmStatic
    var lastHandleTime:Long by constantLong(0L)

    // 开启护眼模式
    var protect_eye:Boolean by constantBoolean(false)
    // 开启遛娃模式
    var walking:Boolean by constantBoolean(false)
    // 开启纠姿模式
    var posture:Boolean by constantBoolean(false)
    // 是否是弱光环境
    var weak_light:Boolean by constantBoolean(false)
    // 检测到躺姿强制禁用时间
    var lieStyleDisableTime:Long by constantLong()
    // 检测到剧烈运动强制禁用时间
    var shakeHardDisableTime:Long by constantLong()
    // 接待访客
    @JvmStatic
    var visitLimitDownload:Int by constantInt(1)
    @JvmStatic
    var visitLimitContent:Int by constantInt(1)
    // 接待访客时是否开启对讲
    @JvmStatic
    var visitLimitDialog:Boolean by constantBoolean(true)
    // 悬浮窗是否是点击拨打
    var visitLimitPhone:Boolean by constantBoolean(false)
    // 登录用户的角色
    var loginUserRole:String by defaultStringDelegate("")
    // 登录用户控制的角色
    var loginUserControlRole:String by defaultStringDelegate("")









    /**
     * Writes reset values into the account, location and mode properties, then calls
     * mmkv.clearAll(), which removes every key in the "Global" store. That includes keys not named
     * here, such as lastFamilyInfo, entryWay and loginUserRole, so later reads see whatever the
     * delegates return for a missing key.
     */
    @JvmStatic
    fun clearData(){
        KaLogger.warn(TAG,"clearData: ")
        bFirst = true
        cur_account_security = "null"
        cur_account_service_token = "null"
        cur_account_user_id = ""
        cur_account_name = null
        cur_account_is_child = false
        cur_account_is_guarded = false
        cur_deviceId = null
        cur_pushToken = ""
        max_cmd = -1
        longitude = 0.0
        latitude = 0.0
        province = ""
        city = ""
        district = ""
        ctaConfirm = false
        isWorkDay = false
        isUIProcessCreated = false
        justUninstall = false
        protect_eye = false
        walking = false
        posture = false
        weak_light = false
        visitLimitDialog = true
        visitLimitPhone = false
        mmkv.clearAll()
    }

    /**
     * Declared after clearData but stored like the rest; only the clearAll call resets it.
     */
    var entryWay by defaultStringDelegate("")
    @JvmStatic
    var permissionClickKey by defaultStringDelegate("")


    /** The current device id and the highest command number seen, under the names the guard code uses. */
    @JvmStatic
    fun getCurDeviceId(): String? = cur_deviceId

    /** The last known position of this device, under the names the guard code uses. */
    @JvmStatic
    fun getLatitude2(): Double = latitude

    @JvmStatic
    fun getLongitude2(): Double = longitude

    @JvmStatic
    fun getProvince2(): String? = province

    @JvmStatic
    fun getCity2(): String? = city

    @JvmStatic
    fun getDistrict2(): String? = district

    @JvmStatic
    fun getAddress2(): String? = address

    /**
     * getMaxCmd and setMaxCmd need no suffix because max_cmd's JVM accessors are getMax_cmd and
     * setMax_cmd.
     */
    @JvmStatic
    fun getMaxCmd(): Int = max_cmd

    @JvmStatic
    fun setMaxCmd(value: Int) {
        max_cmd = value
    }

    /** Whether the child allowed remote uninstalls without asking, as UninstallActivity reads it. */
    @JvmStatic
    fun getJustUninstall2(): Boolean = justUninstall

    /** The family-update bookkeeping, under the names PushNotifyManager reads. */
    @JvmStatic
    fun getLastFamilyInfo2(): String = lastFamilyInfo

    @JvmStatic
    fun getLastHandleTime2(): Long = lastHandleTime

    @JvmStatic
    fun getLastFamilyUpdateTime2(): Long = lastFamilyUpdateTime

    /**
     * The guard switches (eyesight-protection settings): KidGuardService sets them under these
     * names and KidGuardManager reads them under these, all kept in protect_eye, walking, posture
     * and weak_light.
     */
    fun setProtectEye(value: Boolean) {
        protect_eye = value
    }

    /**
     * Read-only view whose JVM getter is getProtectEye, distinct from the getProtect_eye accessor
     * of protect_eye.
     */
    val protectEye: Boolean get() = protect_eye

    /**
     * The var walking already produces a JVM setter setWalking(boolean), so this function is
     * renamed setWalking2 on the JVM to avoid a clash, while Kotlin callers still call setWalking.
     */
    @JvmName("setWalking2")
    fun setWalking(value: Boolean) {
        walking = value
    }

    val walking2: Boolean get() = walking

    /**
     * Renamed on the JVM for the same reason as setWalking, since var posture already has setter
     * setPosture.
     */
    @JvmName("setPosture2")
    fun setPosture(value: Boolean) {
        posture = value
    }

    val posture2: Boolean get() = posture

    /**
     * Needs no rename because weak_light's JVM setter is setWeak_light.
     */
    fun setWeakLight(value: Boolean) {
        weak_light = value
    }

    val weakLight: Boolean get() = weak_light
}
