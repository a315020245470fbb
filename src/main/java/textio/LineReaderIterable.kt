package textio

import java.io.BufferedReader

/**
 * The lines of [reader], read lazily; kind 0 is the only kind.
 */
class LineReaderIterable(@JvmField val kind: Int, private val reader: BufferedReader) : Sequence<String> {
    override fun iterator(): Iterator<String> = object : Iterator<String> {
        private var line: String? = null

        override fun hasNext(): Boolean {
            if (line == null) line = reader.readLine()
            return line != null
        }

        override fun next(): String {
            if (!hasNext()) throw NoSuchElementException()
            return line!!.also { line = null }
        }
    }
}
