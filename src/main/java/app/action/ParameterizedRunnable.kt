/*
 * Runs one action, chosen by kind, on target with argument. It either delivers argument as a
 * successful result, registers a back-invoker observer, forwards a string to a JavaScript channel,
 * or passes a Typeface to a helper.
 */
package app.action

import C0.e_2
import android.graphics.Typeface
import androidx.activity.F_2
import androidx.activity.q_2
import com.mr.flutter.plugin.filepicker.j_2
import io.flutter.plugins.webviewflutter.JavaScriptChannel
import k.r_2

/**
 * Generic 1-arg task.
 * [kind] selects the action run on [target].
 * [argument] is the argument to pass.
 */
public class ParameterizedRunnable(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
    @JvmField val argument: Any?
) : Runnable {

    override fun run() {
        // Any kind other than 0 to 3 falls to the last branch, which casts target to r_2 and
        // argument to Typeface?, so a wrong pairing throws ClassCastException.
        when(kind) {
            0-> {
                val wrapper: e_2 = target as e_2
                wrapper.a.success(argument)
            }
            1 -> {
                val activity: q_2 = target as q_2
                val dispatcher: F_2 = argument as F_2
                q_2.`_access$addObserverForBackInvoker`(activity, dispatcher)
            }
            2 ->
            {
                val picker: j_2 = target as j_2
                picker.a.success(argument)
            }
            3->
            {
                JavaScriptChannel.a(target as JavaScriptChannel?, argument as String?)
            }
            else -> {
                val helper: r_2 = target as r_2
                helper.b(argument as Typeface?)
            }
        }
    }
}
