package com.xiaomi.commonlib.http;

/** A bean the backend sends; checkData tells whether its content is usable. */
public interface DataProtocol {
    boolean checkData();
}
