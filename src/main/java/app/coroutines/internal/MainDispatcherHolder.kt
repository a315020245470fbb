/*
 * Builds the Main dispatcher once, when the object initialises, and binds it to Android's main
 * Looper. Initialisation throws IllegalStateException if c1.a_2() yields no element or no main
 * looper exists. Any throw from c1.a_2() is rethrown as ServiceConfigurationError.
 */
package app.coroutines.internal

import android.os.Looper
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

import java.util.Arrays
import java.util.ServiceConfigurationError

object MainDispatcherHolder {
    @JvmField
    val mainDispatcher: HandlerDispatcher = run {
        // reading the value makes SystemProps initialize first
        SystemProps.value
        var fastServiceLoader: String? = null
        try {
            fastServiceLoader = System.getProperty("kotlinx.coroutines.fast.service.loader")
        } catch (e: SecurityException) {
        }
        if (fastServiceLoader != null) {
            java.lang.Boolean.parseBoolean(fastServiceLoader)
        }
        // The original throwable is kept as the cause, and its message is reused.
        val iterator = try {
            Arrays.asList(c1.a_2()).iterator()
        } catch (e: Throwable) {
            throw ServiceConfigurationError(e.message, e)
        }
        val factories = iterator.asSequence().toList().iterator()
        var mainDispatcherFactory: c1.a_2? = null
        if (factories.hasNext()) {
            mainDispatcherFactory = factories.next()
            // only the first factory is kept; the rest are still read
            while (factories.hasNext()) {
                factories.next()
            }
        }
        if (mainDispatcherFactory == null) {
            throw IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'")
        }
        // A missing main looper fails here with a clear message instead of being passed on.
        val mainLooper = Looper.getMainLooper() ?: throw IllegalStateException("The main looper is not available")
        // As the last expression of run, this dispatcher becomes the field's value.
        c1.d_2.a(mainLooper).asCoroutineDispatcher()
   }
}
