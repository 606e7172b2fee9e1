package com.xiaomi.children.home.beans;

/**
 * The award answer of /api/award/query and /api/award/receive (HomeService): whether an award
 * event is on, whether this user has received it, the user's VIP state and the dialog text.
 */
public class AwardBean {

    public boolean awardStatus;

    public boolean receiveStatus;

    public boolean userVipStatus;

    public String awardDialogText;
}
