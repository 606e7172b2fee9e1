package com.mi.pay.bean;

import com.xiaomi.commonlib.http.DataProtocol;

/**
 * All four checks read only talvoRixResult; signResult and childSignResult are never consulted. A
 * value outside 0 to 3 makes every check false.
 */
public class SignStatus implements DataProtocol {
    private static final int FAILED = 0;
    private static final int SUCCESS = 1;
    private static final int SIGNING = 2;
    private static final int CANCEL = 3;

    public int signResult;
    public int talvoRixResult;
    public int childSignResult;
    public String autoRenewTips;

    public boolean failed() {
        return talvoRixResult == FAILED;
    }

    public boolean success() {
        return talvoRixResult == SUCCESS;
    }

    public boolean signing() {
        return talvoRixResult == SIGNING;
    }

    public boolean cancel() {
        return talvoRixResult == CANCEL;
    }
}
