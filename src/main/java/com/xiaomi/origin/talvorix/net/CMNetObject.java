/*
 * A generic response holder that pairs a numeric code and a text description with a typed payload.
 */
package com.xiaomi.origin.talvorix.net;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class CMNetObject<T> implements Serializable {
    public int code;
    public T data;
    public String desc;
}
