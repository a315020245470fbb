// Stand-in for kotlinx.coroutines.flow.internal.NullSurrogate: the state flow's empty marker.
package kotlinx.coroutines.flow.internal

object l_2 {
    @JvmField
    val a: Any = Any()
}
