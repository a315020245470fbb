// Stand-ins for the appcompat menu classes: j_2 a menu that can be closed, t_2 a submenu with its parent
// v and item w, k_2 a menu item, o the presenter callback, f_2 one shown cascading level with its menu b,
// g_2 the cascading popup with its hover handler h and shown levels j_3, e_2 the task that opens the next level.
package j

import android.os.Handler
import android.os.Looper

open class j_2 {
    @JvmField
    var closed = false

    open fun j(): j_2 = this

    fun c(closeAllMenus: Boolean) {
        closed = true
    }
}

class t_2(@JvmField val v: j_2, @JvmField val w: k_2) : j_2() {
    override fun j(): j_2 = v.j()
}

class k_2

interface o {
    fun e(menu: j_2?): Boolean
    fun a(menu: j_2?, closing: Boolean)
}

class f_2(@JvmField val b: j_2)

class g_2 {
    @JvmField
    val h = Handler(Looper.getMainLooper())
    @JvmField
    val j_3 = ArrayList<f_2>()
}

class e_2(@JvmField val a: Any?, @JvmField val b: f_2?, @JvmField val c: k_2?, @JvmField val d: j_2?) : Runnable {
    override fun run() {
        b?.b?.c(false)
    }
}
