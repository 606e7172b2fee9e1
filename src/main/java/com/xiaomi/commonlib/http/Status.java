package com.xiaomi.commonlib.http;

/** The state a Resource / ResultWrapper carries. */
public enum Status {
    ERROR,
    LOADING,
    LOCALDATA,
    REMOVE_LOCALDATA,
    SUCCESS
}
