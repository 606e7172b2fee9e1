/*
 * Describes List<T> for a runtime class T, so Gson can deserialize a JSON array into typed
 * elements.
 */
package com.miui.lib_net;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * 表示List<type>的ParameterizedType, 用于Gson反序列化List
 */
public class ListTypeToken implements ParameterizedType{
    private Class type;

    public ListTypeToken(Class type){
        this.type = type;
    }
    @Override
    public Type[] getActualTypeArguments() {
        return new Type[]{type};
    }

    @Override
    public Type getOwnerType() {
        // Null because List is a top-level type.
        return null;
    }

    @Override
    public Type getRawType() {
        return List.class;
    }
}
