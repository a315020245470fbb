package app.coroutines.internal

object ListMarkers {
    // stored as next by the tail node
    @JvmField
    val END: Any = Any()
}
