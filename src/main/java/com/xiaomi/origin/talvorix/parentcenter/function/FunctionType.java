/*
 * Lists the parent-centre functions, each with a fixed integer value, and maps integers back to
 * constants.
 */
package com.xiaomi.origin.talvorix.parentcenter.function;

public enum FunctionType {
    APP_SETTING(0),
    TIME_SETTING(1),
    USAGE_DETAIL(2),
    EARS_SETTING(3),

    PASSWORD_SETTING(4),
    NET_SETTING(5),
    EYE_SETTING(6),
    MORE_SETTING(7),
    ;
    private int mValue;
    private static final FunctionType DEFAULT = APP_SETTING;

    FunctionType(int value) {
        mValue = value;
    }

    /**
     * A linear search over values(); any integer without a match, such as 8 or -1, returns
     * APP_SETTING instead of failing.
     */
    public static FunctionType fromValue(int value) {
        for (FunctionType config : FunctionType.values()) {
            if (value == config.getValue()) {
                return config;
            }
        }
        return DEFAULT;
    }

    public static FunctionType getDefault() {
        return DEFAULT;
    }

    public int getValue() {
        return mValue;
    }
}
