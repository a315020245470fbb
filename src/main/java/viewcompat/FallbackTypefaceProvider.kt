package viewcompat

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import app.typeface.TypefaceCompatBase
import com.github.gzuliyujiang.oaid.IGetter
import com.github.gzuliyujiang.oaid.IOAID
import futures.FontCacheKey
import futures.FutureBase
import futures.FutureListener
import java.io.ByteArrayOutputStream
import res.FontFamilyEntry
import support.FontInfo

/**
 * The plain typeface helper, and the OAID provider used when no vendor service answers: it never
 * supports an ID.
 */
class FallbackTypefaceProvider(unused: Int) : TypefaceCompatBase(unused), IOAID {
    private val fontBytes = ByteArrayOutputStream()

    override fun tryCreateFont(family: FutureBase, params: FutureListener): Boolean = synchronized(family) {
        if (family.listeners != null) return false
        family.listeners = params
        true
    }

    override fun putFontEntry(family: FutureBase, key: Any?, value: Any?): Boolean = synchronized(family) {
        if (family.value !== key) return false
        family.value = value
        true
    }

    override fun removeFontEntry(family: FutureBase, key: FontCacheKey?, other: FontCacheKey?): Boolean = synchronized(family) {
        if (family.waiters !== key) return false
        family.waiters = other
        true
    }

    override fun registerFontFamily(key: FontCacheKey?, other: FontCacheKey?) {
        key!!.next = other
    }

    override fun writeFontBytes(bytes: ByteArray, offset: Int, length: Int) {
        fontBytes.write(bytes, offset, length)
    }

    override fun createFromFontInfos(context: Context, fonts: Array<FontInfo>, style: Int): Typeface? {
        val font = findBestFont(fonts, style) ?: return null
        return Typeface.create(Typeface.DEFAULT, font.weight, font.italic)
    }

    override fun createFromResourceEntry(context: Context, entry: FontFamilyEntry, resources: Resources, id: Int): Typeface? =
        createFromResources(context, resources, id, null, 0)

    override fun onFontLoadStateChanged(loaded: Boolean) {
        onFontCacheChanged(loaded)
    }

    override fun releaseFontLock(key: FontCacheKey?, thread: Thread?) {
        key!!.thread = thread
    }

    override fun supported(): Boolean = false

    override fun doGet(getter: IGetter) {
        getter.onOAIDGetError(UnsupportedOperationException("OAID is not supported on this device"))
    }
}
