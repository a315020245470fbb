package recycler

import android.view.View
import android.view.ViewGroup

/**
 * The adapter's item count as the layout sees it.
 */
class RecyclerState(private val itemCount: Int) {
    fun getItemCount(): Int = itemCount
}

/**
 * The laid out children of a list.
 */
class RecyclerLayoutState(private val parent: ViewGroup) {
    fun getChildCount(): Int = parent.childCount
}

/**
 * Vertical positions of children inside [parent].
 */
class OrientationHelper(private val parent: ViewGroup) {
    fun getDecoratedStart(view: View): Int = view.top

    fun getDecoratedEnd(view: View): Int = view.bottom

    fun getTotalSpace(): Int = parent.height - parent.paddingTop - parent.paddingBottom
}

class RecyclerLayoutParams(width: Int, height: Int) : ViewGroup.MarginLayoutParams(width, height)
