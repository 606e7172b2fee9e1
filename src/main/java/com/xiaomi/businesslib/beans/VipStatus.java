package com.xiaomi.businesslib.beans;

import com.xiaomi.commonlib.http.DataProtocol;

/**
 * The user's VIP status as /api/edu/vip/status sends it: which memberships are active, the union
 * membership's due time and the VIP type (-1 while unknown).
 */
public class VipStatus implements DataProtocol {
    public boolean hasChildVip;
    public boolean hasMituVip;
    public boolean hasUnionVip;
    public String unionVipDueTime;
    public int vipType = -1;
}
