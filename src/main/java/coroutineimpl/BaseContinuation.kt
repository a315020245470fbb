package coroutineimpl

import functions.ContinuationFunction
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * A suspending block compiled to a continuation: create() binds it to a receiver and a completion,
 * and resuming it runs invokeSuspend and hands its result, or its failure, to the completion.
 */
abstract class BaseContinuation(@JvmField val completion: Continuation<Any?>?) : Continuation<Any?>, ContinuationFunction {
    override val context: CoroutineContext
        get() = completion!!.context

    abstract fun create(receiver: Any?, completion: Continuation<Any?>): BaseContinuation

    abstract fun invokeSuspend(result: Result<Any?>): Any?

    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            Result.success(invokeSuspend(result))
        } catch (e: Throwable) {
            Result.failure(e)
        }
        completion!!.resumeWith(outcome)
    }
}
