// Stand-ins for kotlin.coroutines: g_2 is a coroutine context element, d_2 a continuation.
package K0

interface g_2

interface d_2
