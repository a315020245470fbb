// Stand-ins for kotlinx-coroutines-android: a_2 is the Main dispatcher factory service, b_2 the
// exception pre-handler service, c_2 the Handler-based Main dispatcher, d_2.a the async Handler it runs on.
package c1

import android.os.Build
import android.os.Handler
import android.os.Looper

class a_2

class b_2

class c_2(@JvmField val handler: Handler, @JvmField val invokeImmediately: Boolean) {
    fun dispatch(block: Runnable) {
        handler.post(block)
    }
}

object d_2 {
    @JvmStatic
    fun a(looper: Looper): Handler = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) Handler.createAsync(looper) else Handler(looper)
}
