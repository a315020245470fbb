/*
 * A doubly linked list node whose links change atomically through field updaters. remove() splices
 * this node out by finding the nearest live neighbours on each side and linking them to each
 * other. It restarts whenever a neighbour is removed during the splice. Subclasses decide what
 * counts as removed.
 */
package app.coroutines.internal

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

abstract class ListNode(_prev: ListSegment?) {

    companion object {
        @JvmField
        val nextUpdater: AtomicReferenceFieldUpdater<ListNode, Any?> = AtomicReferenceFieldUpdater.newUpdater(ListNode::class.java, Any::class.java, "_next\$volatile")
        @JvmField
        val prevUpdater: AtomicReferenceFieldUpdater<ListNode, Any?> = AtomicReferenceFieldUpdater.newUpdater(ListNode::class.java, Any::class.java, "_prev\$volatile")
    }
    @Volatile
    private var `_next$volatile`: Any? = null
    @Volatile
    private var `_prev$volatile`: Any? = _prev

    // the end marker in _next means there is no next node
    val next: ListNode?
        get() {
            val result = nextUpdater.get(this)
            return if (result === ListMarkers.END) null else result as ListNode?
        }

    abstract val isRemoved: Boolean

    // clears the reference to prev
    fun clearPrev() {
        prevUpdater.set(this, null)
    }

    fun remove() {
        // A node with no next, whether tail or end marker, is never unlinked, so the call returns
        // at once.
        if (next == null) return

        outer@ while (true) {
            // Walk back past removed predecessors; prev ends null once the chain runs out.
            var prev = prevUpdater.get(this) as ListNode?
            while (prev != null && prev.isRemoved) {
                prev = prevUpdater.get(prev) as ListNode?
            }

            // find live next
            var next = this.next!!
            var prevnext: ListNode?
            while (next.isRemoved) {
                prevnext = next.next
                if (prevnext == null) {
                    break
                }
                next = prevnext
            }

            // link(prev, next)
            while (true) {
                val oldPrev = prevUpdater.get(next)
                // A next whose prev is already null keeps null, so it is never tied back to a
                // predecessor.
                val newPrev = if (oldPrev == null) null else prev

                do {
                    if (prevUpdater.compareAndSet(next, oldPrev, newPrev)) {
                        if (prev != null) {
                            nextUpdater.set(prev, next)
                        }
                        // If either neighbour was removed meanwhile, the new link may point at a
                        // dead node, so the whole search is redone.
                        if (next.isRemoved && next.next != null || (prev?.isRemoved ?: false)) {
                            continue@outer
                        }
                        return
                    }
                } while (prevUpdater.get(next) === oldPrev)
            }
        }
    }
}
