package support

/**
 * A font file's weight (400 regular, 700 bold) and slant.
 */
class FontInfo(@JvmField val weight: Int, @JvmField val italic: Boolean)
