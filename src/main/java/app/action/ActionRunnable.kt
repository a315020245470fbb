/*
 * Runs one of several fixed actions, chosen by kind, against target. Each branch casts target to
 * the one type that branch needs, so a mismatched kind and target pair throws ClassCastException
 * when run is called, not at construction. Branches 0 and 5 reply "not implemented" on a result,
 * branch 2 runs and clears a pending runnable, branches 3 and 4 drive back handling and lifecycle
 * events, and the rest hand target to a static helper.
 */
package app.action

import android.webkit.WebView
import androidx.activity.k_2
import androidx.activity.q_2
import androidx.fragment.app.H_2
import androidx.lifecycle.C_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.v_2
import com.mr.flutter.plugin.filepicker.j_2
import com.meltalia.browser.MainActivity
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformViewsController
import io.flutter.plugins.webviewflutter.InstanceManager
import k.r_2

/**
 * Generic no-arg task.
 * Runs a shared runner for tasks that require no parameters.
 */
public class ActionRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : Runnable {
    override fun run()
    {
        when(kind) {
            0 -> {
                val result: MethodChannel.Result = target as MethodChannel.Result
                result.notImplemented()
            }
            1-> {
                val host: H_2 = target as H_2
                host.invalidateMenu()
            }
            2 -> {
                val executor: k_2 = target as k_2
                // The field is cleared only after the pending runnable returns, so if that
                // runnable throws, it stays stored.
                val pending: Runnable? = executor.b
                if (pending != null) {
                    pending.run()
                    executor.b = null
                }
            }
            3-> {
                val activity: q_2 = target as q_2
                try {
                    q_2.`access$onBackPressed$s1027565324`(activity)
                } catch (e: IllegalStateException) {
                    // Only an IllegalStateException with exactly this message is swallowed. Any
                    // other message, including a null one, is rethrown.
                    if (!e.message.equals("Can not perform this action after onSaveInstanceState")) {
                        throw e
                    }
                } catch (e: NullPointerException) {
                    // A NullPointerException with exactly this message ends run quietly. Every
                    // other NullPointerException propagates.
                    if (e.message.equals("Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        return
                    }
                    throw e
                }
            }
            4-> {
                val owner: C_2 = target as C_2
                val registry: v_2 = owner.h
                // The pause step sets owner.e before the stop check reads it, so with both
                // counters at zero one run dispatches ON_PAUSE and then ON_STOP. A zero owner.a
                // with owner.e already true from an earlier run dispatches only ON_STOP.
                if (owner.b == 0) {
                    owner.e = true
                    registry.e(Lifecycle.Event.ON_PAUSE)
                }
                if (owner.a == 0 && owner.e) {
                    registry.e(Lifecycle.Event.ON_STOP)
                    owner.f = true
                }
            }
            5-> {
                val picker: j_2 = target as j_2
                picker.a.notImplemented()
            }
            6-> {
                MainActivity.runCallback(target as (() -> Any?)?)
            }
            7-> {
                val webView: WebView? = target as WebView?
                MainActivity.runWebViewTask(webView)
            }
            8-> {
                PlatformViewsController.b(target as PlatformViewsController?)
            }
            9-> {
                InstanceManager.a(target as InstanceManager?)
            }
            else -> {
                (target as r_2).javaClass
            }
        }
    }
}
