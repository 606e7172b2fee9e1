package com.miui.xm_base.result.push;

import android.text.TextUtils;

import java.util.List;

import app.push.model.PayloadBase;

/**
 * A parent's application for guard permissions (cmd 62): who asks, from which app, and which
 * permissions (1 location, 2 apps, 3 danger). PushResultActivity reads the same body.
 */
public class ApplyPermissionInfo extends PayloadBase {
    public String nickName;
    public String userId;
    public String appName;
    public List<Integer> permissionIds;

    /** The applicant's nick name, or the user id when there is none. */
    public String getDisplayName() {
        return TextUtils.isEmpty(nickName) ? userId : nickName;
    }
}
