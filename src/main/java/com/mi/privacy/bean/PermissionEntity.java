/*
 * Builds rows for a permissions and privacy settings list. create maps a type key to display texts
 * and a category. For the four runtime-permission types, it also asks Permissions.hasPermission
 * whether access is granted, using the Android permission names from getPermission. getItemType
 * reports a class-wide ITEM_TYPE, so the list can tell these rows from title rows.
 */
package com.mi.privacy.bean;

import app.permission.Permissions;

import android.Manifest;
import android.content.Context;

import com.xiaomi.businesslib.view.refresh.adapter.multi.MultiItem;
import com.xiaomi.commonlib.http.DataProtocol;

import app.media.IdGenerator;

public class PermissionEntity implements MultiItem, DataProtocol {

    /**
     * Adapter view type taken from a shared counter when the class loads. It differs from
     * PermissionTitleEntity.ITEM_TYPE, so it must not be hard-coded.
     */
    public static final int ITEM_TYPE = IdGenerator.nextId();

    // 1 系统权限 2 隐私政策
    public static final int CATEGORY_PERMISSION = 1;
    public static final int CATEGORY_PRIVACY = 2;

    /**
     * type
     * WINDOW 悬浮窗权限
     * RECOGNITION 运动健康权限
     * STORAGE 存储权限
     * RECORD_AUDIO 麦克风权限
     * CAMERA 相机权限
     * PUSH 通知推送权限
     * PRIVACY 用户隐私
     * LOGOFF 账号注销
     */
    private String type;
    //标题
    private String name;
    /**
     * Set to "" for the category-2 types. It stays null for WINDOW and for unknown types.
     */
    private String purposeTitle;
    //目的
    private String purpose;
    // 1 系统权限 2 隐私政策
    public int category;

    /**
     * Computed in create only for RECOGNITION, STORAGE, RECORD_AUDIO and CAMERA. Otherwise it is
     * false unless setOpened changes it.
     */
    private boolean isOpened;


    /**
     * A null type throws NullPointerException at the string switch. An unknown type yields an
     * entity with category 0 and null texts.
     */
    public static PermissionEntity create(Context ctx, String type) {
        PermissionEntity entity = new PermissionEntity();
        // Must come before the switch, because the permission cases call getPermission, which
        // reads type.
        entity.setType(type);
        switch (type) {
            // Only the category is set here: no texts and no grant check, although getPermission
            // maps WINDOW to SYSTEM_ALERT_WINDOW.
            case "WINDOW":
                entity.category = CATEGORY_PERMISSION;
                break;

            case "RECOGNITION":
                entity.name = "访问运动健康权限";
                entity.purposeTitle = "星河学堂想要访问运动健康权限";
                entity.purpose = "用于健康守护晃动提醒功能";
                entity.isOpened = Permissions.hasPermission(ctx, type, entity.getPermission());
                entity.category = CATEGORY_PERMISSION;
                break;

            case "STORAGE":
                entity.name = "访问手机存储权限";
                entity.purposeTitle = "星河学堂想要访问手机存储权限";
                entity.purpose = "用于存储和读取录音文件/音视频和图片等内容";
                entity.isOpened = Permissions.hasPermission(ctx, type, entity.getPermission());
                entity.category = CATEGORY_PERMISSION;
                break;

            case "RECORD_AUDIO":
                entity.name = "访问麦克风权限";
                entity.purposeTitle = "星河学堂想要访问麦克风权限";
                entity.purpose = "用于互动课录音等功能";
                entity.isOpened = Permissions.hasPermission(ctx, type, entity.getPermission());
                entity.category = CATEGORY_PERMISSION;
                break;

            case "CAMERA":
                entity.name = "访问相机权限";
                entity.purposeTitle = "星河学堂想要访问相机权限";
                entity.purpose = "用于拍摄账号头像等功能";
                entity.isOpened = Permissions.hasPermission(ctx, type, entity.getPermission());
                entity.category = CATEGORY_PERMISSION;
                break;

            // Treated as a category-2 row, with no permission lookup, so isOpened stays false.
            case "PUSH":
                entity.name = "消息推送";
                entity.purposeTitle = "";
                entity.purpose = "关闭通知权限,可能会错过更多热门内容";
                entity.category = CATEGORY_PRIVACY;
                break;
            case "PRIVACY":
                entity.name = "星河学堂隐私政策";
                entity.purposeTitle = "";
                entity.purpose = "";
                entity.category = CATEGORY_PRIVACY;

                break;
            // Handled like the other category-2 types, although the type list above does not name
            // it.
            case "CANCEL_PRIVACY":
                entity.name = "撤销同意隐私政策";
                entity.purposeTitle = "";
                entity.purpose = "撤销您对星河学堂隐私政策的同意";
                entity.category = CATEGORY_PRIVACY;
                break;
            case "LOGOFF":
                entity.name = "注销服务";
                entity.purposeTitle = "";
                entity.purpose = "注销您星河学堂账号下的相关服务";
                entity.category = CATEGORY_PRIVACY;
                break;
            default:
                break;
        }
        entity.type = type;
        return entity;
    }

    @Override
    public boolean checkData() {
        return true;
    }

    @Override
    public int getItemType() {
        return ITEM_TYPE;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPurposeTitle() {
        return purposeTitle;
    }

    public void setPurposeTitle(String purposeTitle) {
        this.purposeTitle = purposeTitle;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    public boolean isOpened() {
        return isOpened;
    }

    /**
     * Replaces the value create computed from Permissions.hasPermission.
     */
    public void setOpened(boolean opened) {
        isOpened = opened;
    }

    /**
     * Maps the type to a one-element array of Android permission names. For example, STORAGE gives
     * READ_EXTERNAL_STORAGE. Types with no mapping, such as PUSH, get an empty array, never null.
     */
    public String[] getPermission() {
        if ("CAMERA".equals(type)) {
            return new String[]{Manifest.permission.CAMERA};
        } else if ("RECORD_AUDIO".equals(type)) {
            return new String[]{Manifest.permission.RECORD_AUDIO};
        } else if ("STORAGE".equals(type)) {
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        } else if ("RECOGNITION".equals(type)) {
            return new String[]{Manifest.permission.ACTIVITY_RECOGNITION};
        } else if ("WINDOW".equals(type)) {
            return new String[]{Manifest.permission.SYSTEM_ALERT_WINDOW};
        }
        return new String[]{};
    }

}
