package app.coroutines.internal

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

// Fold steps over context elements; kind picks the step
class Combiner(arity: Int, @JvmField val kind: Int) : kotlin.jvm.internal.Lambda<Any?>(arity), (Any?, Any?) -> Any? {

    companion object {
        @JvmField
        val COUNTING = Combiner(2, 0)
        @JvmField
        val FIRST_NON_NULL = Combiner(2, 1)
        @JvmField
        val PASS_THROUGH = Combiner(2, 2)
    }

    override fun invoke(accumulator: Any?, element: Any?): Any? {
        return when (kind) {
            // Counts ThreadContextElement elements: an accumulator of 0 gives the element itself, 1 gives 2, and a
            // non-Int counts as 1.
            0 -> {
                val contextElement = element as CoroutineContext.Element?
                if (contextElement is ThreadContextElement<*>) {
                    val count = accumulator as? Int ?: 1
                    return if (count == 0) contextElement else count + 1
                }
                // Other elements leave the accumulator unchanged.
                return accumulator
            }
            1 -> {
                val result = accumulator as ThreadContextElement<*>?
                val contextElement = element as CoroutineContext.Element?
                return result ?: (contextElement as? ThreadContextElement<*>)
            }
            else -> return accumulator as FoldState?
        }
    }
}
