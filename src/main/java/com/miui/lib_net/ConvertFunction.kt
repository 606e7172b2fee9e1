/*
 * Adapts a Converter into an RxJava map function that casts each item to R and returns the
 * converted value.
 */
package com.miui.lib_net

import app.net.callback.Converter
import io.reactivex.rxjava3.functions.Function

/**
 * convert转换成目标类型
 */
class ConvertFunction<T : Any, R>(private val iConvertCallback: Converter<R, Any>): Function <T, Any>{

    /**
     * 转换
     *
     * @param t 数据
     * @return 目标类型对象
     */
    override fun apply(t: T): Any {
        return iConvertCallback.convert(t as R)
    }
}
