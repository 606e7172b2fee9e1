package com.miui.xm_base.result.push;

import android.text.TextUtils;

import app.push.model.PayloadBase;

/** A parent's application for guard permissions (cmd 62): who asks, and which permissions. */
public class ApplyPermissionInfo extends PayloadBase {
    public String nickName;
    public String userId;
    public String permissions;

    /** The applicant's nick name, or the user id when there is none. */
    public String getDisplayName() {
        return TextUtils.isEmpty(nickName) ? userId : nickName;
    }
}
