/*
 * Wraps one target object behind several interfaces, and kind records which role the instance
 * plays. Each method casts target to the type it needs, so calling a method that doesn't match the
 * role throws ClassCastException. Menu callbacks forward to a presenter's callback or schedule
 * delayed work on a holder's handler. Profile-install results are logged and stored, DataStore and
 * binder calls go to another object, and WebView provider objects are passed through g1.a_2.b. A
 * ClassLoader target builds a reflective Consumer proxy for window layout listeners, and a flow
 * target supports lock-free reads and compare-and-set updates of a cached state.
 */
package app.delegate

import R.f_2
import android.app.Activity
import android.os.IBinder
import android.os.RemoteException
import android.os.SystemClock
import android.util.Log
import android.util.SparseIntArray
import android.view.MenuItem
import androidx.datastore.core.j0_2
import androidx.datastore.core.l0_2
import androidx.datastore.core.l_2
import androidx.datastore.core.v0_2
import androidx.datastore.core.x0_2
import androidx.datastore.preferences.core.c_2
import androidx.profileinstaller.ProfileInstallReceiver
import c0.w_2
import j.e_2
import j.g_2
import j.j_2
import j.o
import j.t_2
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.ClassReference
import k.J
import k.h_2
import k.k_2
import k0.d_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.z_2
import l0.n
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface

/**
 * A delegating wrapper class that merges various types of target objects.
 */
public class MultiTypeDelegate : f_2, l_2, w_2, J, o, k_2, l0.l_2 {

    /**
     * Identifies the source class of the wrapped delegate instance.
     */
    @JvmField
    val kind: Int

    /**
     * The delegated target instance; its type depends on [kind].
     */
    @JvmField
    var target: Any?

    public constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    public constructor(kind: Int) {
        this.kind = kind
        // Kind 8 starts a zero AtomicInteger and kind 9 seeds a z_2 with x0_2.b. Kind 27 gets a
        // LinkedHashMap whose final true argument makes iteration follow access order. Every other
        // kind gets an empty SparseIntArray.
        this.target = when (kind) {
            8 -> AtomicInteger(0)
            9 -> z_2(x0_2.b)
            27 -> LinkedHashMap<Any?, Any?>(0, 0.75f, true)
            else -> SparseIntArray()
        }
    }

    public constructor(flag: Boolean) {
        // This constructor always yields kind 10, with the flag held in an AtomicBoolean.
        this.kind = 10
        this.target = AtomicBoolean(flag)
    }

    public constructor(kind: Int, flag: Boolean) {
        this.kind = kind
        // The flag is ignored and target starts null, so methods that cast target fail until
        // target is assigned.
        this.target = null
    }

    override fun e(menu: j_2?): Boolean {
        // target is cast before the null check, so a wrong target throws even when menu is null.
        val presenter: h_2 = target as h_2
        if (menu == null) {
            return false
        }
        (menu as t_2).w.javaClass
        // The result comes from the presenter's callback and is false when no callback is set.
        val callback: o? = presenter.g
        return if (callback != null) {
            callback.e(menu)
        } else {
            false
        }
    }

    override fun b(menu: j_2?, item: MenuItem?) {
        val holder: g_2 = target as g_2
        // Only callbacks posted with this menu as their token are removed, which cancels work
        // scheduled by g for the same menu.
        holder.h.removeCallbacksAndMessages(menu)
    }

    override fun h(code: Int, data: Any?) {
        val message: String = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Only codes 6, 7 and 8 are logged as errors, with data cast to the Throwable attached.
        // Code 9 and any unlisted code map to no named result.
        if (code == 6 || code == 7 || code == 8) {
            Log.e("ProfileInstaller", message, data as Throwable?)
        }
        val receiver: ProfileInstallReceiver = target as ProfileInstallReceiver
        // The raw code is stored as the receiver's result whether or not it was logged.
        receiver.resultCode = code
    }

    override fun g(menu: j_2?, item: j.k_2?) {
        val holder: g_2 = target as g_2
        // All pending callbacks are cleared first, so at most one delayed step is pending at a
        // time.
        holder.h.removeCallbacksAndMessages(null)
        val allowed = holder.j_3
        var index = -1
        var i = 0
        val size = allowed.size
        while (i < size) {
            // This looks for the entry whose b is this exact menu instance, compared by identity.
            if (menu === (allowed[i] as j.f_2).b) {
                index = i
                break
            }
            i++
        }
        if (index == -1) return

        val nextIndex = index + 1
        // For the last entry there is no next one, so a list of size 3 with the match at index 2
        // posts null as nextLevel.
        val nextLevel = if (nextIndex < allowed.size) allowed[nextIndex] as j.f_2 else null
        val delayMs = 200L

        // The callback is posted with menu as its token 200 ms after the current uptime, so a
        // later b call for the same menu cancels it.
        holder.h.postAtTime(
            e_2(this, nextLevel, item, menu),
            menu,
            SystemClock.uptimeMillis() + delayMs
        )
    }

    override fun f(transform: Function2<*, *, *>?, continuation: Continuation<*>?): Any? {
        val store: l_2 = target as l_2
        // The transform is wrapped in a c_2 with a null second argument before going to the
        // wrapped store.
        return store.f(c_2(transform, null), continuation)
    }

    override fun d(binder: IBinder?): String? {
        // Kind 25 uses an n target and every other kind uses an l0.o target, with the same
        // exception handling.
        when (kind) {
            25 -> {
                try {
                    return (target as n).b(binder)
                } catch (e: d_2) {
                    throw e
                } catch (e: RemoteException) {
                    throw e
                } catch (e: Exception) {
                    throw d_2(e)
                }
            }

            else -> {
                try {
                    return (target as l0.o).b(binder)
                } catch (e: d_2) {
                    throw e
                } catch (e: RemoteException) {
                    throw e
                } catch (e: Exception) {
                    throw d_2(e)
                }
            }
        }
    }

    override fun c(): Array<String> {
        val factory: WebViewProviderFactoryBoundaryInterface = target as WebViewProviderFactoryBoundaryInterface
        return factory.getSupportedFeatures()
    }

    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface {
        val factory: WebViewProviderFactoryBoundaryInterface = target as WebViewProviderFactoryBoundaryInterface
        return g1.a_2.b(
            WebkitToCompatConverterBoundaryInterface::class.java,
            factory.getWebkitToCompatConverter()
        ) as WebkitToCompatConverterBoundaryInterface
    }

    override fun a(menu: j_2?, closing: Boolean) {
        // For a t_2 menu, c(false) runs on menu.v.j() before the close is forwarded, and the
        // forward happens even for other menu types.
        if (menu is t_2) {
            menu.v.j().c(false)
        }
        val holder: h_2 = target as h_2
        val callback: o? = holder.g
        callback?.a(menu, closing)
    }

    override fun getData(): Flow<*> {
        val store: l_2 = target as l_2
        return store.getData()
    }

    override fun getStatics(): StaticsBoundaryInterface {
        val factory: WebViewProviderFactoryBoundaryInterface = target as WebViewProviderFactoryBoundaryInterface
        return g1.a_2.b(StaticsBoundaryInterface::class.java, factory.getStatics()) as StaticsBoundaryInterface
    }

    /**
     * Registers a proxy consumer for window layout updates and returns a handle that removes it.
     */
    fun registerLayoutListener(
        extension: Any,
        consumerType: ClassReference?,
        activity: Activity,
        callback: ((Any?) -> Unit)?
    ): androidx.window.core.d_2 {
        // The array order matches the (Activity, Consumer) parameters of
        // addWindowLayoutInfoListener.
        val args = arrayOfNulls<Any>(2)
        args[0] = activity
        val handler = androidx.window.core.c_2(consumerType, callback)
        // The proxy implements the Consumer class loaded through target, with a c_2 handler
        // holding consumerType and callback.
        val proxy: Any = Proxy.newProxyInstance(
            target as ClassLoader,
            arrayOf<Class<*>>(loadConsumerClass()),
            handler
        )
        args[1] = proxy
        extension.javaClass.getMethod(
            "addWindowLayoutInfoListener", Activity::class.java,
            loadConsumerClass()
        ).invoke(extension, *args)
        val method: Method =
            extension.javaClass.getMethod(
                "removeWindowLayoutInfoListener",
                loadConsumerClass()
            )
        // The returned handle keeps the removal method, the extension and this same proxy
        // instance, which is the listener that was registered.
        return androidx.window.core.d_2(method, extension, proxy)
    }

    /**
     * Returns the cached state, or null while none is set.
     */
    fun getCurrentState(): v0_2? {
        val flow: z_2 = target as z_2
        // The flow's raw value is read through z_2.g, and the sentinel l_2.a stands for no state
        // yet.
        val value: Any? = z_2.g.get(flow)
        return (if (value === kotlinx.coroutines.flow.internal.l_2.a) null else value) as v0_2?
    }

    /**
     * Replaces the cached state unless the current one is final or at least as new.
     */
    fun updateState(newState: v0_2) {
        val flow: z_2 = target as z_2
        var current: Any?
        var next: Any?
        do {
            // Each attempt rereads the raw value, and the loop repeats while flow.a(current, next)
            // returns false.
            current = z_2.g.get(flow)
            next = kotlinx.coroutines.flow.internal.l_2.a
            if (current === next) {
                current = null
            }
            var state: v0_2? = current as v0_2?
            if (state !is l0_2 && state != x0_2.b) {
                if (state !is androidx.datastore.core.d_2) {
                    if (state !is j0_2) {
                        throw NoWhenBranchMatchedException()
                    }
                } else if (newState.a > state.a) {
                    state = newState
                }
            } else {
                state = newState
            }
            // The sentinel is restored so the compare-and-set is checked against the raw value
            // actually stored, not the null it was mapped to.
            if (current == null) {
                current = next
            }
            next = state
        } while (!flow.a(current, next))
    }

    fun loadConsumerClass(): Class<*> {
        val loader: ClassLoader = target as ClassLoader
        // The Consumer class is loaded through the target loader, and the Proxy and both getMethod
        // lookups in registerLayoutListener use that same class.
        return loader.loadClass("java.util.function.Consumer")
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 19 shows the target string in angle brackets, so "abc" prints as "<abc>".
            19 -> "<" + (target as String) + ">"
            else -> super.toString()
        }
    }

    companion object {
        /**
         * Counts the batches of [limit] completed over [count] steps.
         */
        @JvmStatic
        fun countBatches(count: Int, limit: Int): Int {
            var batches = 0
            var r = 0
            var j = 0

            // Each step advances r, and reaching limit closes a batch and restarts r at 0. For
            // example, count 7 with limit 3 closes batches at steps 3 and 6 and ends with r = 1,
            // giving 2. The r > limit branch can only run when limit is 0 or less, where every
            // step counts a batch and r stays 1.
            while (j < count) {
                r += 1
                if (r == limit) {
                    batches += 1
                    r = 0
                } else if (r > limit) {
                    batches += 1
                    r = 1
                }
                j++
            }

            // A partial run (r above 0) is counted when r + 1 would reach limit. For example, count 5
            // with limit 3 counts one batch inside the loop, ends with r = 2, and gives 2.
            if (r > 0 && r + 1 >= limit) {
                // With limit 0 or less the leftover r = 1 always passes this test, so count 2 with
                // limit 0 returns 3. Count 0 returns 0 for any limit.
                batches += 1
            }
            return batches
        }
    }
}
