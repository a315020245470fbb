// Stand-ins for kotlin.sequences: a_2 lets its sequence be iterated once, d_2.e0 collects a sequence into a list.
package a1

import java.util.concurrent.atomic.AtomicReference

class a_2(sequence: Sequence<*>) : Sequence<Any?> {
    private val source = AtomicReference<Sequence<*>?>(sequence)

    override fun iterator(): Iterator<Any?> =
        (source.getAndSet(null) ?: throw IllegalStateException("This sequence can be consumed only once.")).iterator()
}

object d_2 {
    @JvmStatic
    fun e0(sequence: Sequence<*>): List<Any?> = sequence.toList()
}
