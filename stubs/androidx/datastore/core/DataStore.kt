// Stand-ins for androidx.datastore.core: l_2 is DataStore, v0_2 a cached state with its version a,
// d_2 holds data, j0_2 is final, l0_2 a read error and x0_2.b the uninitialised state.
package androidx.datastore.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow

interface l_2 {
    fun getData(): Flow<*>
    fun f(transform: Function2<*, *, *>?, continuation: Continuation<*>?): Any?
}

abstract class v0_2(@JvmField val a: Int)

class d_2(@JvmField val value: Any?, version: Int) : v0_2(version)

class j0_2(version: Int) : v0_2(version)

class l0_2(@JvmField val error: Throwable, version: Int) : v0_2(version)

class x0_2 private constructor() : v0_2(-1) {
    companion object {
        @JvmField
        val b = x0_2()
    }
}
