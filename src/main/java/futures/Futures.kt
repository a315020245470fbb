package futures

/**
 * A pending font load: its value, the chain of threads waiting for it and its listeners.
 */
class FutureBase {
    @JvmField
    var value: Any? = null
    @JvmField
    var waiters: FontCacheKey? = null
    @JvmField
    var listeners: FutureListener? = null
}

/**
 * One waiting thread, linked to the next waiter.
 */
class FontCacheKey {
    @JvmField
    var thread: Thread? = null
    @JvmField
    var next: FontCacheKey? = null
}

class FutureListener
