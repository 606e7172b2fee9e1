/*
 * Enumerates three recurring-payment kinds, each pairing a numeric type code (4, 5 or 6) with a
 * pay-name string.
 */
package com.mi.pay.bean;

import androidx.annotation.NonNull;

public enum MonthlyType {
    ALI(4, "ALIPAYDEDUCT"),
    WX(5, "WXPAYDEDUCT"),
    MI(6, "MIPAYDEDUCT");

    private final int type;
    private final String payName;

    MonthlyType(int type, String payName) {
        this.type = type;
        this.payName = payName;
    }

    public String getPayName() {
        return payName;
    }

    public int getType() {
        return type;
    }

    /**
     * Overloads the valueOf(String) that every enum gets and returns payName, so MI gives
     * "MIPAYDEDUCT".
     */
    @NonNull
    public static String valueOf(@NonNull MonthlyType monthlyType) {
        return monthlyType.payName;
    }
}
