package enums

/**
 * A read-only list view of an enum's entries, in declaration order.
 */
class EnumEntriesList(private val entries: Array<out Enum<*>>) : AbstractList<Enum<*>>() {
    override val size: Int
        get() = entries.size

    override fun get(index: Int): Enum<*> = entries[index]
}
