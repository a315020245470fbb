// Stand-ins for androidx.window.core: c_2 hands each accept(value) of a Consumer proxy to its callback,
// d_2 is the handle that removes the proxy again, i_2 a parsed version.
package androidx.window.core

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import kotlin.jvm.internal.ClassReference

class c_2(private val type: ClassReference?, private val callback: ((Any?) -> Unit)?) : InvocationHandler {
    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? = when (method.name) {
        "accept" -> callback!!.invoke(type!!.jClass.cast(args!![0]))
        "equals" -> proxy === args!![0]
        "hashCode" -> System.identityHashCode(callback)
        "toString" -> callback.toString()
        else -> throw UnsupportedOperationException(method.toString())
    }
}

class d_2(private val method: Method, private val target: Any, private val consumer: Any) {
    fun a() {
        method.invoke(target, consumer)
    }
}

class i_2(@JvmField val major: Int, @JvmField val minor: Int, @JvmField val patch: Int, @JvmField val description: String)
