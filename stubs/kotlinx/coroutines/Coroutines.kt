// Stand-ins for kotlinx.coroutines: a_2 is a continuation, l0_2 a thread-context element.
package kotlinx.coroutines

import kotlin.coroutines.CoroutineContext

interface a_2 {
    fun resumeWith(result: Any?)
}

interface l0_2 : CoroutineContext.Element
