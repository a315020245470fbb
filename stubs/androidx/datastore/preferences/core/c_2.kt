// Stand-in for the preferences DataStore's edit lambda: applies the caller's transform to the preferences.
package androidx.datastore.preferences.core

import kotlin.coroutines.Continuation

@Suppress("UNCHECKED_CAST")
class c_2(@JvmField val transform: Function2<*, *, *>?, @JvmField val completion: Continuation<*>?) : (Any?, Any?) -> Any? {
    override fun invoke(a: Any?, b: Any?): Any? = (transform as (Any?, Any?) -> Any?).invoke(a, b)
}
