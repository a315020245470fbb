/*
 * Starts MainActivity through Robolectric's full lifecycle. It checks that the activity hooks
 * itself into the engine's platform views controller and that it sets a handler on
 * MainActivity.CHANNEL. The handler is called directly with two method names. Answers may come
 * from other threads, so the test drains the main looper until both answers arrive or five seconds
 * pass.
 */
package com.meltalia.browser

import android.os.Looper
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun startHooksEngineAndAnswersChannel() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val engine = activity.flutterEngine!!
        assertSame(activity, engine.platformViewsController.registry)
        val answers = ArrayList<String>()
        val result = object : MethodChannel.Result {
            override fun success(result: Any?) { answers.add("success:$result") }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { answers.add("error") }
            override fun notImplemented() { answers.add("notImplemented") }
        }
        // Handlers are keyed by channel name, and the non-null assertion fails if no handler was
        // set.
        val handler = engine.dartExecutor.handlers[MainActivity.CHANNEL]!!
        handler.onMethodCall(MethodCall("reload", null), result)
        handler.onMethodCall(MethodCall("getOaid", null), result)
        val until = System.currentTimeMillis() + 5000
        while (answers.size < 2 && System.currentTimeMillis() < until) {
            // Idling runs results posted to the main thread, and the short sleep lets background
            // work progress.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The order shows reload was answered as not implemented and getOaid succeeded with null.
        assertEquals(listOf("notImplemented", "success:null"), answers)
    }
}
