/*
 * Carries one integer status from a purchase response, with no logic.
 */
package com.mi.pay.bean.response;

import com.xiaomi.commonlib.http.DataProtocol;

public class VipBuyResult implements DataProtocol {

    public int status;
}
