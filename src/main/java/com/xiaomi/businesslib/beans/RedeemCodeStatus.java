package com.xiaomi.businesslib.beans;

import com.xiaomi.commonlib.http.DataProtocol;

/**
 * The answer to a redeem-code activation: status 1 means the code was activated; otherwise
 * status_msg says why not.
 */
public class RedeemCodeStatus implements DataProtocol {
    public static final int STATUS_ACTIVATED = 1;

    public int status;
    public String status_msg;

    public boolean activateSuccess() {
        return status == STATUS_ACTIVATED;
    }
}
