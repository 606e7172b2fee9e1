/*
 * Takes a raw push JSON string, parses it with PushParser and turns each data bean into an action
 * chosen by the command code in its header. Each handled code builds one task or notice object
 * from the stored context, the bean's body cast to the type that code expects and, for most codes,
 * the header's flow number, then calls execute on it. Code 17 also opens the uninstall screen
 * before running its task. Parsing stops with a debug log when the input, the parse result or its
 * bean list is null or empty, and codes with no matching case do nothing.
 */
package com.miui.xm_base.push;

import android.content.Context;
import android.content.Intent;

import com.miui.lib_common.KaLogger;
import com.miui.xm_base.result.PushResult;

import app.notify.AppCategoryDataNotice;
import app.notify.AppCategoryNotice;
import app.notify.AppConfigDetailNotice;
import app.notify.AppConfigNotice;
import app.notify.AppUsageTask;
import app.notify.ApplyPermissionTask;
import app.notify.BrowserRestrictionTask;
import app.notify.CommunicationRestrictionTask;
import app.notify.DeviceConfigNotice;
import app.notify.DeviceConfigTask;
import app.notify.EyesProtectNotice;
import app.notify.FenceDeleteTask;
import app.notify.FenceTask;
import app.notify.GenericPushTask;
import app.notify.PushTask;

import com.miui.xm_base.result.data.ContinuousLimitInfo;
import com.miui.xm_base.result.push.BrowserRestrictionData;
import com.miui.xm_base.result.push.CommunicationData;
import com.miui.xm_base.result.data.DeviceLimitInfo;
import com.miui.xm_base.result.push.EyesProtectData;
import com.miui.xm_base.result.push.ApplyPermissionInfo;
import com.miui.xm_base.result.push.GenericPushInfo;
import com.miui.xm_base.result.push.UninstallAppBodyData;
import com.miui.xm_base.utils.UninstallActivity;

import app.push.model.ActionMessage;
import app.push.model.AlertMessage;
import app.push.model.BannerMessage;
import app.push.model.ChatMessage;
import app.push.model.NoticeMessage;
import app.push.model.PushMessage;
import app.push.model.SignalMessage;

import java.util.List;

public class PushCommandManager {
    /**
     * Used only to guard the one-time creation of the instance.
     */
    private static final Object lock = new Object();
    /**
     * Set on the first getInstance call and returned by every later call.
     */
    private static PushCommandManager instance;
    private Context context;

    private PushCommandManager(Context context) {
        this.context = context;
    }

    /**
     * Double-checked creation: only the first caller's context is kept, and contexts passed on
     * later calls are ignored.
     */
    public static final PushCommandManager getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new PushCommandManager(context);
                }
            }
        }
        return instance;
    }

    public void analyzeJson(String push) {
        if (push == null) {
            KaLogger.debug("PushCommandManager", "analyzeJson: push is null");
            return;
        }
        PushResult pushResult = PushParser.parsePushJson(push);
        if (pushResult == null) {
            KaLogger.debug("PushCommandManager", "analyzeJson: pushResult is null");
            return;
        }

        List<PushResult.DataBean> dataBeans = pushResult.dataBeans;
        if (dataBeans == null || dataBeans.isEmpty()) {
            KaLogger.debug("PushCommandManager", "analyzeJson: dataBeans is null");
            return;
        }
        // Beans are handled in list order. Each body must already be the subtype its code expects;
        // otherwise the cast throws a ClassCastException that is not caught here and stops the
        // remaining beans.
        for (PushResult.DataBean dataBean : dataBeans) {
            KaLogger.info("PushCommandManager", "analyzeJson: " + dataBean.body.bodyJson);
            // Trimming lets a code with surrounding spaces, such as " 41 ", still match "41".
            switch (dataBean.header.cmd.trim()) {
                case "41"://应用使用
                    KaLogger.info("PushCommandManager", "analyzeJson: yingyong shiyong kongzhi ");
                    new AppConfigDetailNotice(context, (ChatMessage) dataBean.body, dataBean.header.flowNum).execute();
                    break;

                case "17":// 卸载应用
                    KaLogger.info("PushCommandManager", "analyzeJson: xie zai ying yong");
                    UninstallAppBodyData uninstall = (UninstallAppBodyData) dataBean.body;
                    // FLAG_ACTIVITY_NEW_TASK is required because the stored context need not be an
                    // activity. The whole body is passed as the "apps" extra, and the app and
                    // admin names are also passed separately.
                    context.startActivity(new Intent(context, UninstallActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra("apps", uninstall).putExtra("app_name", uninstall.appName).putExtra("admin_name", uninstall.adminName));
                    // The same body and flow number are then handed to a generic PushTask.
                    new PushTask<>(context, uninstall, dataBean.header.flowNum).execute();
                    break;
                case "24":// 删除安全围栏
                    KaLogger.info("PushCommandManager", "analyzeJson: shanchu anquan weilan");
                    new FenceDeleteTask(context, (BannerMessage) dataBean.body, dataBean.header.flowNum).execute();
                    break;
                case "44":// 添加安全围栏
                    KaLogger.info("PushCommandManager", "analyzeJson: tianjia anquan weilan ");
                    new FenceTask(context, (SignalMessage) dataBean.body, dataBean.header.flowNum).execute();
                    break;
                // Code 2 runs AppUsageTask with an ActionMessage body.
                case "2":// 定位
                    KaLogger.info("PushCommandManager", "analyzeJson: ding wei");
                    new AppUsageTask(context, (ActionMessage) dataBean.body, dataBean.header.flowNum).execute();
                    break;
                case "42": // 应用类别使用控制
                    KaLogger.info("PushCommandManager", "analyzeJson: yingyong leibie shiyong kongzhi ");
                    new AppCategoryDataNotice(context, (AlertMessage) dataBean.body, dataBean.header.flowNum).execute();
                    break;
                case "43"://设备使用控制
                    KaLogger.info("PushCommandManager", "analyzeJson: shebei shiyong kongzhi ");
                    new DeviceConfigTask(context, (DeviceLimitInfo) dataBean.body, dataBean.header.flowNum).execute();
                    break;
                case "51":// 应用时长控制
                    KaLogger.info("PushCommandManager", "analyzeJson: yingyong shichang kongzhi ");
                    new AppConfigNotice(context, (PushMessage) dataBean.body, dataBean.header.flowNum).execute();
                    break;
                case "52":// 应用类别时长控制
                    KaLogger.info("PushCommandManager", "analyzeJson: yingyong leibie shichang kongzhi ");
                    new AppCategoryNotice(context, (NoticeMessage) dataBean.body, dataBean.header.flowNum).execute();
                    break;
                case "54":// 连续使用时长
                    KaLogger.info("PushCommandManager", "analyzeJson: lianxu shiyong shichang ");
                    new DeviceConfigNotice(context, (ContinuousLimitInfo) dataBean.body, dataBean.header.flowNum).execute();
                    break;
                case "62"://申请保护权限
                    KaLogger.info("PushCommandManager", "analyzeJson: shenqing shouhu quanxian ");
                    // This is the only case that passes no flow number to its task.
                    new ApplyPermissionTask(context, (ApplyPermissionInfo) dataBean.body).execute();
                    break;
                case "64"://不受限应用
                    KaLogger.info("PushCommandManager", "analyzeJson: bushouxian yingyong");
                    new GenericPushTask(context, (GenericPushInfo) dataBean.body, dataBean.header.flowNum).execute();
                    break;
                case "70"://访问限制
                    KaLogger.info("PushCommandManager", "analyzeJson: fangwen xianzhi ");
                    new BrowserRestrictionTask(context, (BrowserRestrictionData) dataBean.body, dataBean.header.flowNum).execute();
                    break;
                case "72"://通讯限制
                    KaLogger.info("PushCommandManager", "analyzeJson: tongxin xianzhi ");
                    new CommunicationRestrictionTask(context, (CommunicationData) dataBean.body, dataBean.header.flowNum).execute();
                    break;
                case "74"://视力保护相关控制
                    KaLogger.info("PushCommandManager", "analyzeJson: shili baohu ");
                    new EyesProtectNotice(context, (EyesProtectData) dataBean.body, dataBean.header.flowNum).execute();
                    break;
            }
        }
    }

}
