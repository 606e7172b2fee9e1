package com.xiaomi.commonlib.http;

/** A bean the backend sends; checkData tells whether its content is usable (by default it is). */
public interface DataProtocol {
    default boolean checkData() {
        return true;
    }
}
