package app.action

import android.webkit.WebView
import androidx.activity.F_2
import androidx.activity.k_2
import androidx.activity.q_2
import androidx.fragment.app.H_2
import androidx.lifecycle.C_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Lifecycle.Event.ON_PAUSE
import androidx.lifecycle.Lifecycle.Event.ON_STOP
import org.robolectric.RuntimeEnvironment
import com.mr.flutter.plugin.filepicker.j_2
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformViewsController
import io.flutter.plugins.webviewflutter.InstanceManager
import io.flutter.plugins.webviewflutter.JavaScriptChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PostedTasksTest {
    private val calls = ArrayList<String>()
    private val result = object : MethodChannel.Result {
        override fun success(result: Any?) { calls.add("success $result") }
        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { calls.add("error") }
        override fun notImplemented() { calls.add("notImplemented") }
    }

    class BackActivity : q_2() {
        var failure: RuntimeException? = null
        override fun onBackPressed() {
            failure?.let { throw it }
            super.onBackPressed()
        }
    }

    @Test
    fun actionKindsReachTheirTargets() {
        ActionRunnable(0, result).run()
        ActionRunnable(5, j_2(result)).run()
        assertEquals(listOf("notImplemented", "notImplemented"), calls)

        val host = H_2()
        ActionRunnable(1, host).run()
        assertEquals(1, host.invalidations)

        var ran = 0
        val executor = k_2().apply { b = Runnable { ran++ } }
        ActionRunnable(2, executor).run()
        ActionRunnable(2, executor).run()
        assertEquals(1, ran)
        assertNull(executor.b)

        ActionRunnable(6, { ran++ }).run()
        ActionRunnable(6, null).run()
        assertEquals(2, ran)

        val webView = WebView(RuntimeEnvironment.getApplication())
        ActionRunnable(7, webView).run()
        assertTrue(shadowOf(webView).wasDestroyCalled())

        val controller = PlatformViewsController().apply { registry = "registry" }
        ActionRunnable(8, controller).run()
        assertNull(controller.registry)

        val manager = InstanceManager().apply { instances[1L] = "a"; instances[2L] = "b"; finalized.add(1L) }
        ActionRunnable(9, manager).run()
        assertEquals(setOf(2L), manager.instances.keys)

        ActionRunnable(10, k.r_2(android.widget.TextView(RuntimeEnvironment.getApplication()))).run()
        assertTrue(runCatching { ActionRunnable(10, "text").run() }.exceptionOrNull() is ClassCastException)
    }

    @Test
    fun backPressToleratesOnlyTheTwoKnownMessages() {
        val activity = Robolectric.buildActivity(BackActivity::class.java).setup().get()
        ActionRunnable(3, activity).run()
        assertTrue(activity.isFinishing)
        activity.failure = IllegalStateException("Can not perform this action after onSaveInstanceState")
        ActionRunnable(3, activity).run()
        activity.failure = NullPointerException("Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")
        ActionRunnable(3, activity).run()
        activity.failure = IllegalStateException("other")
        assertEquals("other", runCatching { ActionRunnable(3, activity).run() }.exceptionOrNull()!!.message)
        activity.failure = NullPointerException("other")
        assertTrue(runCatching { ActionRunnable(3, activity).run() }.exceptionOrNull() is NullPointerException)
    }

    @Test
    fun lifecycleDispatchNeedsZeroCounters() {
        val owner = C_2().apply { b = 1 }
        ActionRunnable(4, owner).run()
        assertEquals(emptyList<Lifecycle.Event>(), owner.h.events)
        owner.b = 0
        owner.a = 1
        ActionRunnable(4, owner).run()
        assertEquals(listOf(ON_PAUSE), owner.h.events)
        owner.a = 0
        owner.b = 1
        ActionRunnable(4, owner).run()
        assertEquals(listOf(ON_PAUSE, ON_STOP), owner.h.events)
        assertTrue(owner.e && owner.f)
    }

    @Test
    fun parameterizedKindsDeliverTheirArgument() {
        ParameterizedRunnable(C0.e_2(result), 0, "id").run()
        ParameterizedRunnable(j_2(result), 2, listOf("file")).run()
        assertEquals(listOf("success id", "success [file]"), calls)

        val channel = JavaScriptChannel("page")
        ParameterizedRunnable(channel, 3, "hello").run()
        assertEquals(listOf<String?>("hello"), channel.messages)

        val activity = Robolectric.buildActivity(BackActivity::class.java).setup().get()
        val dispatcher = F_2()
        ParameterizedRunnable(activity, 1, dispatcher).run()
        assertSame(activity.onBackInvokedDispatcher, dispatcher.invoker)
        assertNotNull(dispatcher.invoker)
        assertTrue(runCatching { ParameterizedRunnable(activity, 1, "x").run() }.exceptionOrNull() is ClassCastException)
    }
}
