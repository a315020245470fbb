package app.coroutines.internal

/**
 * System values read once per process; value is the number of available processors.
 */
object SystemProps {
    @JvmField
    val value: Int = Runtime.getRuntime().availableProcessors()
}
