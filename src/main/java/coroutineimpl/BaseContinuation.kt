package coroutineimpl

import functions.ContinuationFunction
import kotlinx.coroutines.a_2
import util.Utils

/**
 * A suspending block compiled to a continuation: create() binds it to a receiver and a completion,
 * and resuming it runs invokeSuspend and hands its result, or its failure, to the completion.
 */
abstract class BaseContinuation(@JvmField val completion: a_2?) : a_2, ContinuationFunction {
    abstract fun create(receiver: Any?, completion: a_2): BaseContinuation

    abstract fun invokeSuspend(result: Any?): Any?

    override fun resumeWith(result: Any?) {
        val outcome = try {
            invokeSuspend(result)
        } catch (e: Throwable) {
            Utils.createFailure(e)
        }
        completion!!.resumeWith(outcome)
    }
}
