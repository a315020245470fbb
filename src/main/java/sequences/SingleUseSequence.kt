package sequences

import java.util.concurrent.atomic.AtomicReference

/**
 * Hands out its sequence's iterator once; a second iteration throws IllegalStateException.
 */
class SingleUseSequence<T>(sequence: Sequence<T>) : Sequence<T> {
    private val source = AtomicReference<Sequence<T>?>(sequence)

    override fun iterator(): Iterator<T> =
        (source.getAndSet(null) ?: throw IllegalStateException("This sequence can be consumed only once.")).iterator()
}
