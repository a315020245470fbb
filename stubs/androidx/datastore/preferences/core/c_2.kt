// Stand-in for the preferences DataStore's edit lambda: applies the caller's transform to the preferences.
package androidx.datastore.preferences.core

@Suppress("UNCHECKED_CAST")
class c_2(@JvmField val transform: T0.p_2<*, *, *>?, @JvmField val completion: K0.d_2?) : T0.p_2<Any?, Any?, Any?> {
    override fun invoke(a: Any?, b: Any?): Any? = (transform as T0.p_2<Any?, Any?, Any?>).invoke(a, b)
}
