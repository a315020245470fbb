package functions

fun interface Producer {
    fun invoke(): Any?
}

/**
 * A suspending block with a receiver.
 */
interface ContinuationFunction
