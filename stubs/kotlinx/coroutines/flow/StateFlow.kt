// Stand-in for kotlinx.coroutines.flow's state flow: z_2 is a mutable state flow whose state is
// read through the static updater g and replaced by compare-and-set in a(expect, update).
package kotlinx.coroutines.flow

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlinx.coroutines.flow.internal.l_2

class z_2(initial: Any?) {
    @Volatile
    private var state: Any? = initial ?: l_2.a

    fun a(expect: Any?, update: Any?): Boolean = g.compareAndSet(this, expect, update ?: l_2.a)

    companion object {
        @JvmField
        val g: AtomicReferenceFieldUpdater<z_2, Any?> = AtomicReferenceFieldUpdater.newUpdater(z_2::class.java, Any::class.java, "state")
    }
}
