// Stand-ins for appcompat's menu presenter (h_2 with its callback g), hover listener (J),
// menu view marker (k_2) and text helper (r_2, which applies a typeface to its TextView).
package k

import android.graphics.Typeface
import android.view.MenuItem
import android.widget.TextView

class h_2 {
    @JvmField
    var g: j.o? = null
}

interface J {
    fun b(menu: j.j_2?, item: MenuItem?)
    fun g(menu: j.j_2?, item: j.k_2?)
}

interface k_2

class r_2(@JvmField val a: TextView) {
    fun b(typeface: Typeface?) {
        a.typeface = typeface
    }
}
