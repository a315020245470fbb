package viewcompat

import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * The key tracking state kept on a view under tag 2131230917: the views holding key listeners,
 * the view captured per key code and the last event seen.
 */
class ViewKeyTag {
    @JvmField
    var listenerViews: WeakHashMap<View, Boolean>? = null
    @JvmField
    var capturedKeys: SparseArray<WeakReference<View>>? = null
    @JvmField
    var lastKeyEvent: WeakReference<KeyEvent>? = null

    companion object {
        @JvmField
        val viewsWithListeners = ArrayList<WeakReference<View>>()
    }
}
