/*
 * Holds the elements of c1.b_2()'s array as a list, fixed at initialisation; any throw from that
 * call becomes a ServiceConfigurationError.
 */
package app.coroutines.internal

import java.util.Arrays
import java.util.ServiceConfigurationError

object ServiceRegistry {
    @JvmField
    val services: List<*> = run {
        val iterator = try {
            Arrays.asList(c1.b_2()).iterator()
        } catch (e: Throwable) {
            throw ServiceConfigurationError(e.message, e)
        }
        iterator.asSequence().toList()
    }
}
