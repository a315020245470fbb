// Stand-in for the fragment host's menu host: counts the menu invalidations it is asked for.
package androidx.fragment.app

class H_2 {
    @JvmField
    var invalidations = 0

    fun invalidateMenu() {
        invalidations++
    }
}
