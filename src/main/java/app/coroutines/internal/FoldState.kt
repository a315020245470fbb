package app.coroutines.internal

/**
 * The accumulator that the PASS_THROUGH fold step hands on unchanged.
 */
class FoldState
