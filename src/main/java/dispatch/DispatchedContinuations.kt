package dispatch

import kotlinx.coroutines.a_2

object DispatchedContinuations {
    /**
     * Resumes the continuation with value; with no dispatcher in the context it runs in place.
     */
    @JvmStatic
    fun resumeCancellableWith(value: Any?, continuation: a_2) {
        continuation.resumeWith(value)
    }
}
