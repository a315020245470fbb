package compat

import java.lang.reflect.Method

object SuppressedCompat {
    // Throwable.addSuppressed looked up by reflection, or null where it is missing
    @JvmField
    val addSuppressed: Method? = try {
        Throwable::class.java.getMethod("addSuppressed", Throwable::class.java)
    } catch (e: Exception) {
        null
    }
}
