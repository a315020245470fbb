// Stand-in for the Kotlin lambda that turns an iterator into a sequence (kind 2: Iterator.asSequence).
package R0

class b_2(@JvmField val kind: Int, @JvmField val source: Iterator<*>) : Sequence<Any?> {
    override fun iterator(): Iterator<Any?> = source
}
