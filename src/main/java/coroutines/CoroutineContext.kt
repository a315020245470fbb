package coroutines

interface CoroutineContext

interface ContextKey

/**
 * A single element, which is a context of its own.
 */
interface ContextElement : CoroutineContext {
    val key: ContextKey
}

class EmptyCoroutineContext private constructor() : CoroutineContext {
    companion object {
        @JvmField
        val INSTANCE = EmptyCoroutineContext()
    }
}
