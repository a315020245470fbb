// Stand-in for a one-argument Kotlin function: the window layout callback.
package f0

fun interface b_2 {
    fun a(value: Any?)
}
