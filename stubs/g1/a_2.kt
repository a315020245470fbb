// Stand-in for the WebView support library's boundary reflection helper: b wraps a boundary object
// (an InvocationHandler) in a proxy of the given interface.
package g1

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

object a_2 {
    @JvmStatic
    fun b(type: Class<*>, handler: InvocationHandler?): Any? =
        if (handler == null) null else type.cast(Proxy.newProxyInstance(a_2::class.java.classLoader, arrayOf(type), handler))
}
