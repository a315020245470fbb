package dispatch

import kotlin.coroutines.Continuation

object DispatchedContinuations {
    /**
     * Resumes the continuation with result; with no dispatcher in the context it runs in place.
     */
    @JvmStatic
    fun <T> resumeCancellableWith(result: Result<T>, continuation: Continuation<T>) {
        continuation.resumeWith(result)
    }
}
