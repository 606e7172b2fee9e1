package app.common

/**
 * A static call by reflection on a class named at run time: forClass(name).invoke(method, types,
 * args) and then the result. A missing class or method, or a failing call, leaves no result, so
 * asBoolean() gives false.
 */
class ReflectCall private constructor(private val clazz: Class<*>?, private val result: Any?) {

    fun invoke(method: String, types: Array<Class<*>>, args: Array<Any?>): ReflectCall {
        val value = try {
            clazz?.getMethod(method, *types)?.invoke(null, *args)
        } catch (e: ReflectiveOperationException) {
            KspLog.errorWithThrowable("ReflectCall", "call $method failed", e)
            null
        }
        return ReflectCall(clazz, value)
    }

    fun asBoolean(): Boolean = result as? Boolean ?: false

    companion object {
        fun forClass(name: String): ReflectCall = ReflectCall(
            try {
                Class.forName(name)
            } catch (e: ClassNotFoundException) {
                null
            }, null
        )
    }
}
