// Stand-ins for kotlinx.coroutines: a_2 is a continuation, l0_2 a thread-context element.
package kotlinx.coroutines

interface a_2 {
    fun resumeWith(result: Any?)
}

interface l0_2 : K0.g_2
