/*
 * Base for every stat event here: it holds a per-instance parameter map and fills properties with
 * defaults through reflection. Each class in an event's hierarchy calls initFeild from its own
 * init block; the stack trace tells which class called, and only that class's single-argument
 * setters are invoked, with "" for String and null for Boolean and Number. The plus operator
 * merges another event's parameters into this one.
 */
package com.xiaomi.talvorix.stat.event

import android.util.Log
import tracking.EventInterface
import java.io.Serializable
import java.lang.reflect.Method

/**
 * 埋点基类
 */
abstract class BaseEvent : EventInterface, Serializable {

    private val serialVersionUID = 1L

    /**
     * 缓存存储各个子类事件支持的key
     */
    private companion object{
        val legalKeyMapOfClass = mutableMapOf<Class<*>, MutableSet<String>>()
    }
    protected var map = mutableMapOf<String, Any?>()
    /**
     * A class without an entry gets a new empty set, not one stored in the cache.
     */
    open fun legalEventKeySet() = legalKeyMapOfClass[this::class.java] ?: mutableSetOf()

    fun initFeild() {
        //找到子类的类对象
        // The frame right after initFeild is the constructor that called it (the depth of the
        // frames above differs between ART and the JVM).
        val trace = Thread.currentThread().stackTrace
        // Example: while building AppThridDownloadFailed, the AppDownLoadBaseEvent init runs
        // first, so the caller frame names AppDownLoadBaseEvent; then the subclass's own init runs
        // and the frame names the subclass.
        val className = trace[trace.indexOfFirst { it.methodName == "initFeild" } + 1].className
        var clazz: Class<*> = this::class.java
        // Walks up from the runtime class until it reaches the calling class.
        while (clazz.name != className) {
            clazz = clazz.superclass!!
        }
        //获取所有set方法并统一初始化默认值
        clazz.declaredMethods.forEach {
            if (it.name?.startsWith("set") == true) {
                invokeMethodForDefault(it)
            }
        }
    }

    private fun invokeMethodForDefault(method: Method) {
        if (method.parameterCount == 1) {
            if (method.parameterTypes[0] == String::class.java) {
                initStringDefaultValue(method)
            } else if (method.parameterTypes[0] == java.lang.Boolean.TYPE) {
                initBoolDefaultValue(method)
            } else if (method.parameterTypes[0] == Number::class.java) {
                initNumberDefaultValue(method)
            } else {
                Log.w("BaseEvent", "initFeild: failed, Types are supported only strings, numbers, and Booleans")
            }
        }
    }

    private fun initStringDefaultValue(method: Method){
        // Failures are logged, not thrown, so construction goes on.
        try {
            method.invoke(this, "")
        } catch (e: Exception) {
            Log.i("BaseEvent", "initStringDefaultValue: ", e)
        }
    }

    private fun initBoolDefaultValue(method: Method){
        try {
            method.invoke(this, null)
        } catch (e: Exception) {
            Log.i("BaseEvent", "initBoolDefaultValue: ", e)
        }
    }

    private fun initNumberDefaultValue(method: Method){
        try {
            method.invoke(this, null)
        } catch (e: Exception) {
            Log.i("BaseEvent", "initNumberDefaultValue: ", e)
        }
    }

    /**
     * Mutates and returns the receiver; keys present in both take the argument's value, and a null
     * argument changes nothing.
     */
    infix operator fun plus(that: BaseEvent?): BaseEvent {
        that?.paramsMap()?.let {
            this.paramsMap().putAll(it)
        }
        return this
    }

    /**
     * Returns the live map, so changes made by the caller change this event.
     */
    fun paramsMap() = map

    /**
     * 埋点申报合约ID
     */
    override fun tips(): String {
        return super.tips()
    }

    override fun eventName(): String {
        return super.eventName()
    }

    override fun toString(): String {
        return super.toString()
    }

}
