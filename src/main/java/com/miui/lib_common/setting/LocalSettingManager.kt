/*
 * Holds the app's local settings in one process-wide singleton backed by an MMKV store with the ID
 * "LocalSetting". Each setting is a delegated property built by the mmkvBoolean, mmkvInt, mmkvLong
 * or mmkvString helper with its own default, and the object supplies the store through the mmkv
 * member it overrides from MmkvOwner. The @JvmStatic marks expose the annotated properties to Java
 * callers as static getters and setters on the class.
 */
package com.miui.lib_common.setting

import com.miui.lib_common.MmkvOwner
import com.miui.lib_common.mmkvBoolean
import com.miui.lib_common.mmkvInt
import com.miui.lib_common.mmkvLong
import com.miui.lib_common.mmkvString
import com.tencent.mmkv.MMKV

object LocalSettingManager : MmkvOwner {
    private val TAG: String = LocalSettingManager::class.java.simpleName
    /**
     * The synchronized lazy creates the MMKV instance once, on first access, even if several
     * threads race to read a setting. MULTI_PROCESS_MODE lets other processes of the app share the
     * same file. MMKV has to be initialized before any setting is first touched.
     */
    override val mmkv by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MMKV.mmkvWithID("LocalSetting", MMKV.MULTI_PROCESS_MODE) }

    //隐私协议 同意/不同意
    @JvmStatic
    var privacy by mmkvBoolean(default = false)

    //隐私协议请求失败次数
    var privacyRequestFail by mmkvInt(default = 3)

    //隐私协议撤销请求失败次数
    var privacyRevokeFail by mmkvInt(default = 3)

    //隐私协议版本
    var privacyVersion by mmkvString(default = "")

    //年级
    @JvmStatic
    var grade by mmkvString("00")

    //是否登录
    @JvmStatic
    var isSignIn by mmkvBoolean(false)

    //是否完成新手引导
    @JvmStatic
    var isGuide by mmkvBoolean(false)

    //是否正常弹窗
    @JvmStatic
    var isPopZero by mmkvBoolean(false)

    //已弹框的idList
    @JvmStatic
    var commonPopDoneIdList by mmkvString("")

    //授权遥控值标记
    @JvmStatic
    var remoteManager by mmkvBoolean(false)

    //绑定次数
    @JvmStatic
    var remoteBindCount by mmkvInt(0)

    //绑定提示
    @JvmStatic
    var bindingTip by mmkvString("")

    //卡通状态
    @JvmStatic
    var cartoonsState by mmkvBoolean(false)

    //调试模式
    @JvmStatic
    var isDebug by mmkvBoolean(false)

    //是否保存照片
    @JvmStatic
    var isSavePhoto by mmkvBoolean(false)
    //用户id
    @JvmStatic
    var userId by mmkvString("")
    //更新时间
    @JvmStatic
    var cartoonsVersion by mmkvLong(0)
    /**
     * These version stamps start at 0 until a value is first written.
     */
    @JvmStatic
    var timeLimitVersion by mmkvLong(0)
    @JvmStatic
    var appManagerVersion by mmkvLong(0)

    /** 分人模式---------------------------------------------------------------------------------------------*/
    //年龄段列表
    @JvmStatic
    var listGradeDataJson by mmkvString("")
    //gradeName  当前的年龄段
    @JvmStatic
    var gradeName by mmkvString("0-6岁")

    /**
     * Each alert's last-shown time starts at 0, which stays in place until the first time is
     * stored.
     */
    @JvmStatic
    var passwordAlertLastShowTime by mmkvLong(0)  //密码弹框

    @JvmStatic
    var faceDetectAlertLastShowTime by mmkvLong(0) //人脸识别成功弹框

    @JvmStatic
    var poseLandmarkerAlertLastShowTime by mmkvLong(0) //人脸识别失败弹框

    @JvmStatic
    var weakLightAlertLastShowTime by mmkvLong(0) //弱光警告弹框

    @JvmStatic
    var isShowCloseGuide by mmkvBoolean(false) //从未打开悬浮窗总开关

    @JvmStatic
    var floatWindowFlag by mmkvBoolean(false) //启动后是否打开悬浮窗

    @JvmStatic
    var bootFlag by mmkvBoolean(false) //是否是开机启动

    @JvmStatic
    var netEnvStatus by mmkvString("") //网络环境本地记录(开关)

    @JvmStatic
    var noWifiRemind by mmkvInt(0) //无WiFi提醒设置

    @JvmStatic
    var playCount by mmkvInt(0) //合计预览次数

    @JvmStatic
    var coldBoot by mmkvInt(0) //冷启动次数

    @JvmStatic
    var bootTime by mmkvLong(0) //本次启动时间

    @JvmStatic
    var isMergeDb by mmkvBoolean(false) //用来记录表字段是否合并

    @JvmStatic
    var flowTabRefreshLastTime by mmkvLong(0) // 首页上次刷新时间

    @JvmStatic
    var flowTabRefreshPeriod by mmkvInt(0) // 首页刷新周期

    @JvmStatic
    var memberAccountInfo by mmkvString(default = "")
    //是否为系统应用
    @JvmStatic
    var checkIsRomApp by mmkvBoolean(default = false)

    /**
     * The default of -1 means reads before any write return -1 rather than 0.
     */
    @JvmStatic
    var vipType by mmkvInt(default = -1)


    fun clearData() {
        // Only grade is reset, and it is set to an empty string rather than its declared default
        // "00". Every other setting keeps its stored value.
        grade = ""


    }
}
