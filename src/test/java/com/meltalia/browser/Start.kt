/*
 * Asserts nothing; it prints the registry the engine holds and a line for whichever answer getOaid
 * gives, or null if none comes within five seconds.
 */
package com.meltalia.browser

import android.os.Looper
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The README's start: launches MainActivity in Robolectric, plays the Flutter side by asking the
 * OAID on the app's channel, and prints what the app did.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val engine = activity.flutterEngine!!
        println("MainActivity started; platform view registry hooked to " + engine.platformViewsController.registry)
        // Set by whichever Result method the handler calls, and left null if no answer arrives.
        var answer: String? = null
        engine.dartExecutor.handlers[MainActivity.CHANNEL]!!.onMethodCall(MethodCall("getOaid", null), object : MethodChannel.Result {
            override fun success(result: Any?) { answer = "getOaid answered: $result" }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { answer = "getOaid failed: $errorCode" }
            override fun notImplemented() { answer = "getOaid not implemented" }
        })
        val until = System.currentTimeMillis() + 5000
        // Idling delivers results posted to the main thread, and the sleep gives background work
        // time to finish.
        while (answer == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Prints "null" when the wait timed out.
        println(answer)
    }
}
