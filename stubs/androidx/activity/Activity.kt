// Stand-ins for androidx.activity: k_2 is the executor holding one pending runnable, q_2 the
// ComponentActivity with its two synthetic accessors, F_2 the OnBackPressedDispatcher.
package androidx.activity

import android.app.Activity
import android.window.OnBackInvokedDispatcher

class k_2 {
    @JvmField
    var b: Runnable? = null
}

open class q_2 : Activity() {
    companion object {
        @JvmStatic
        fun `access$onBackPressed$s1027565324`(activity: q_2) {
            activity.onBackPressed()
        }

        @JvmStatic
        fun `_access$addObserverForBackInvoker`(activity: q_2, dispatcher: F_2) {
            dispatcher.invoker = activity.onBackInvokedDispatcher
        }
    }
}

class F_2 {
    @JvmField
    var invoker: OnBackInvokedDispatcher? = null
}
