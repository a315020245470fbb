package app.coroutines.internal

/**
 * A list node that is removed once its removed flag is set.
 */
class ListSegment(prev: ListSegment?) : ListNode(prev) {
    override var isRemoved: Boolean = false
}
