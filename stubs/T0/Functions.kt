// Stand-ins for the Kotlin function types: a_2 is () -> R, p_2 is (P1, P2) -> R.
package T0

interface a_2<R> {
    fun a(): R
}

interface p_2<P1, P2, R> {
    fun invoke(a: P1, b: P2): R
}
