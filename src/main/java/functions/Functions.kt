package functions

/**
 * A suspending block with a receiver.
 */
interface ContinuationFunction
