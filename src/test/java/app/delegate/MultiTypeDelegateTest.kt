package app.delegate

import android.app.Activity
import android.os.Looper
import androidx.datastore.core.d_2
import androidx.datastore.core.j0_2
import androidx.datastore.core.l0_2
import androidx.datastore.core.v0_2
import androidx.datastore.core.x0_2
import androidx.profileinstaller.ProfileInstallReceiver
import java.io.IOException
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.function.Consumer
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.ClassReference
import kotlinx.coroutines.flow.z_2
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MultiTypeDelegateTest {

    @Test
    fun profileInstallResultSetsCodeAndLogsFailures() {
        val receiver = ProfileInstallReceiver()
        val delegate = MultiTypeDelegate(3, receiver)
        delegate.h(1, null)
        assertEquals(1, receiver.resultCode)
        assertTrue(ShadowLog.getLogsForTag("ProfileInstaller").isEmpty())
        val error = IOException("disk")
        delegate.h(7, error)
        assertEquals(7, receiver.resultCode)
        val log = ShadowLog.getLogsForTag("ProfileInstaller").single()
        assertEquals("RESULT_IO_EXCEPTION", log.msg)
        assertSame(error, log.throwable)
        delegate.h(99, null)
        assertEquals(99, receiver.resultCode)
        assertTrue(runCatching { delegate.h(6, "not a throwable") }.exceptionOrNull() is ClassCastException)
    }

    @Test
    fun preferencesStateReplacementRules() {
        val delegate = MultiTypeDelegate(9)
        assertSame(x0_2.b, delegate.getCurrentState())
        val first = d_2("a", 1)
        delegate.updateState(first)
        assertSame(first, delegate.getCurrentState())
        delegate.updateState(d_2("old", 1))
        assertSame(first, delegate.getCurrentState())
        val newer = d_2("b", 2)
        delegate.updateState(newer)
        assertSame(newer, delegate.getCurrentState())
        val final = j0_2(3)
        delegate.updateState(final)
        delegate.updateState(d_2("c", 4))
        assertSame(final, delegate.getCurrentState())

        val failed = MultiTypeDelegate(0, z_2(l0_2(IOException(), 1)))
        val replacement = d_2("d", 0)
        failed.updateState(replacement)
        assertSame(replacement, failed.getCurrentState())

        assertNull(MultiTypeDelegate(0, z_2(null)).getCurrentState())
        val unknown = MultiTypeDelegate(0, z_2(object : v0_2(0) {}))
        assertTrue(runCatching { unknown.updateState(first) }.exceptionOrNull() is NoWhenBranchMatchedException)
    }

    @Test
    fun preferencesUpdateRunsTransformThroughStore() {
        val flow = kotlinx.coroutines.flow.emptyFlow<Any?>()
        val store = object : androidx.datastore.core.l_2 {
            var value: Any? = "start"
            override fun getData() = flow
            @Suppress("UNCHECKED_CAST")
            override fun f(transform: Function2<*, *, *>?, continuation: Continuation<*>?): Any? {
                value = (transform as (Any?, Any?) -> Any?).invoke(value, continuation)
                return value
            }
        }
        val delegate = MultiTypeDelegate(1, store)
        val transform = { a: Any?, _: Any? -> "$a+edit" }
        assertEquals("start+edit", delegate.f(transform, null))
        assertSame(flow, delegate.getData())
    }

    @Test
    fun menuHoverPostsNextLevelAndLeaveCancels() {
        val popup = j.g_2()
        val first = j.f_2(j.j_2())
        val second = j.f_2(j.j_2())
        popup.j_3.add(first)
        popup.j_3.add(second)
        val delegate = MultiTypeDelegate(4, popup)
        val looper = shadowOf(Looper.getMainLooper())

        delegate.g(first.b, j.k_2())
        looper.idleFor(Duration.ofMillis(199))
        assertFalse(second.b.closed)
        looper.idleFor(Duration.ofMillis(1))
        assertTrue(second.b.closed)

        second.b.closed = false
        delegate.g(first.b, j.k_2())
        delegate.b(first.b, null)
        looper.idleFor(Duration.ofMillis(300))
        assertFalse(second.b.closed)

        // the last level and an unknown menu post nothing
        delegate.g(second.b, null)
        delegate.g(j.j_2(), null)
        assertEquals(Duration.ZERO, looper.nextScheduledTaskTime)
    }

    @Test
    fun menuCallbacksReachPresenterAndCloseRoot() {
        val presenter = k.h_2()
        val delegate = MultiTypeDelegate(5, presenter)
        val root = j.j_2()
        val sub = j.t_2(root, j.k_2())
        assertFalse(delegate.e(sub))
        val seen = ArrayList<String>()
        presenter.g = object : j.o {
            override fun e(menu: j.j_2?): Boolean = seen.add("open").also { assertSame(sub, menu) }
            override fun a(menu: j.j_2?, closing: Boolean) {
                seen.add("close $closing")
            }
        }
        assertFalse(delegate.e(null))
        assertTrue(delegate.e(sub))
        delegate.a(sub, true)
        assertTrue(root.closed)
        assertEquals(listOf("open", "close true"), seen)
    }

    class Extension {
        val consumers = ArrayList<Consumer<Any?>>()
        fun addWindowLayoutInfoListener(activity: Activity, consumer: Consumer<Any?>) {
            consumers.add(consumer)
        }
        fun removeWindowLayoutInfoListener(consumer: Consumer<Any?>) {
            consumers.remove(consumer)
        }
    }

    @Test
    fun layoutListenerAddsProxyAndHandleRemovesIt() {
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        val extension = Extension()
        val received = ArrayList<Any?>()
        val delegate = MultiTypeDelegate(6, javaClass.classLoader)
        val handle = delegate.registerLayoutListener(extension, ClassReference(String::class.java), activity) { received.add(it) }
        val consumer = extension.consumers.single()
        consumer.accept("layout")
        assertEquals(listOf<Any?>("layout"), received)
        assertTrue(runCatching { consumer.accept(3) }.exceptionOrNull() is ClassCastException)
        handle.a()
        assertTrue(extension.consumers.isEmpty())
    }

    @Test
    fun webViewBoundaryWrapsFactoryObjects() {
        val statics = InvocationHandler { _, method, _ -> method.name }
        val converter = InvocationHandler { _, _, _ -> null }
        val factory = object : WebViewProviderFactoryBoundaryInterface {
            override fun getSupportedFeatures() = arrayOf("VISUAL_STATE_CALLBACK")
            override fun getWebkitToCompatConverter() = converter
            override fun getStatics() = statics
        }
        val delegate = MultiTypeDelegate(7, factory)
        assertArrayEquals(arrayOf("VISUAL_STATE_CALLBACK"), delegate.c())
        assertSame(statics, Proxy.getInvocationHandler(delegate.getStatics()))
        assertSame(converter, Proxy.getInvocationHandler(delegate.getWebkitToCompatConverter()))
        assertEquals("<tag>", MultiTypeDelegate(19, "tag").toString())
    }

    @Test
    fun countBatchesCountsFullAndNearlyFullRuns() {
        assertEquals(2, MultiTypeDelegate.countBatches(5, 3))
        assertEquals(2, MultiTypeDelegate.countBatches(6, 3))
        assertEquals(1, MultiTypeDelegate.countBatches(4, 3))
        assertEquals(3, MultiTypeDelegate.countBatches(3, 1))
        assertEquals(0, MultiTypeDelegate.countBatches(0, 3))
    }
}
