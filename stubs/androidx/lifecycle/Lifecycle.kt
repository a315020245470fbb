// Stand-ins for androidx.lifecycle: m_2 is Lifecycle.Event, v_2 a registry that records the events
// dispatched to it, C_2 the process lifecycle owner with its started (a) and resumed (b) counters
// and its pause-sent (e) and stop-sent (f) flags.
package androidx.lifecycle

enum class m_2 { ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY }

class v_2 {
    @JvmField
    val events = ArrayList<m_2>()

    fun e(event: m_2) {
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
