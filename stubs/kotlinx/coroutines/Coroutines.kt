// Stand-in for kotlinx.coroutines: a_2 is a continuation.
package kotlinx.coroutines

interface a_2 {
    fun resumeWith(result: Any?)
}
