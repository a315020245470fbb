// Stand-ins for kotlinx-coroutines-android's internal classes: a_2 is the Main dispatcher factory
// service, b_2 the exception pre-handler service, d_2.a the async Handler the Main dispatcher runs on.
package c1

import android.os.Build
import android.os.Handler
import android.os.Looper

class a_2

class b_2

object d_2 {
    @JvmStatic
    fun a(looper: Looper): Handler = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) Handler.createAsync(looper) else Handler(looper)
}
