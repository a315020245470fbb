// Stand-ins for androidx.lifecycle: v_2 is a registry that records the events
// dispatched to it, C_2 the process lifecycle owner with its started (a) and resumed (b) counters
// and its pause-sent (e) and stop-sent (f) flags.
package androidx.lifecycle

class v_2 {
    @JvmField
    val events = ArrayList<Lifecycle.Event>()

    fun e(event: Lifecycle.Event) {
        events.add(event)
    }
}

class C_2 {
    @JvmField
    var a = 0
    @JvmField
    var b = 0
    @JvmField
    var e = false
    @JvmField
    var f = false
    @JvmField
    val h = v_2()
}
