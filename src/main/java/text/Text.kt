package text

import java.nio.charset.Charset

object DefaultCharsets {
    @JvmField
    val UTF_8: Charset = Charsets.UTF_8
}

object StringsUtil {
    /**
     * True when the text is empty or holds only whitespace.
     */
    @JvmStatic
    fun isBlank(s: CharSequence): Boolean = s.all { it.isWhitespace() }
}
