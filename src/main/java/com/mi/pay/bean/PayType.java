/*
 * Enumerates payment kinds with numeric codes -1 to 2 and pay-name strings. valueOf(PayType)
 * returns the string, so ALI_PAY gives "ALIPAY".
 */
package com.mi.pay.bean;

import androidx.annotation.NonNull;

public enum PayType {
    UNKNONW_PAY(-1, "UNKONW"),
    WX_PAY(0, "WXPAY"),
    ALI_PAY(1, "ALIPAY"),
    MI_PAY(2, "MIPAY");

    private final int type;
    private final String payName;

    PayType(int type, String payName) {
        this.type = type;
        this.payName = payName;
    }

    @NonNull
    public static String valueOf(@NonNull PayType payType) {
        return payType.payName;
    }
}
