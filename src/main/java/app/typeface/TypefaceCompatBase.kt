/*
 * An abstract typeface helper whose subclasses supply font creation, while the base builds
 * typefaces by copying a resource or stream to a temporary file and picks the font closest to a
 * requested style. Its companion holds unrelated static helpers that mostly wrap reflection,
 * platform-version branches or vendor detection behind simple return values. Static flags remember
 * reflection outcomes across calls, so a failed lookup or a missing method is tried at most once
 * per process. Device-identifier lookup runs getOaid first, which consults the cache, then
 * createOaidProvider, then a chain of fallback providers.
 */
package app.typeface

import support.FontInfo
import support.PrizeIdProvider
import viewcompat.FallbackTypefaceProvider
import viewcompat.ViewKeyTag
import viewcompat.ViewTagFields
import edgeeffect.EdgeEffectApi31
import edgeeffect.EdgeEffectCompat
import coroutineimpl.BaseContinuation
import recycler.OrientationHelper
import recycler.RecyclerLayoutParams
import recycler.RecyclerLayoutState
import recycler.RecyclerState
import functions.ContinuationFunction
import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.fonts.FontStyle
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.widget.EdgeEffect
import androidx.window.core.i_2
import compat.SuppressedCompat
import device.XiaomiIdProvider
import dispatch.DispatchedContinuations
import enums.EnumEntriesList
import platform.PlatformVersion
import res.FontFamilyEntry
import util.Utils
import webkit.WebViewClassLoader
import com.github.gzuliyujiang.oaid.IOAID
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.InvalidAlgorithmParameterException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Pattern
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.math.abs
import oaid.FallbackOaidProvider
import oaid.HonorIdProvider
import oaid.HuaweiIdProvider
import oaid.OppoIdProvider
import oaid.UiVersionIdProvider
import oaid.VendorIdProvider
import futures.FontCacheKey
import futures.FutureBase
import futures.FutureListener

abstract class TypefaceCompatBase {
    constructor() {
        ConcurrentHashMap<Any, Any>()
    }

    constructor(unused: Int)

    abstract fun tryCreateFont(family: FutureBase, params: FutureListener): Boolean
    abstract fun putFontEntry(family: FutureBase, key: Any?, value: Any?): Boolean
    abstract fun removeFontEntry(family: FutureBase, key: FontCacheKey?, other: FontCacheKey?): Boolean
    abstract fun registerFontFamily(key: FontCacheKey?, other: FontCacheKey?)
    @Throws(IOException::class)
    abstract fun writeFontBytes(bytes: ByteArray, offset: Int, length: Int)
    abstract fun createFromFontInfos(context: Context, fonts: Array<FontInfo>, style: Int): Typeface?
    abstract fun createFromResourceEntry(context: Context, entry: FontFamilyEntry, resources: Resources, id: Int): Typeface?
    abstract fun onFontLoadStateChanged(loaded: Boolean)
    abstract fun releaseFontLock(key: FontCacheKey?, thread: Thread?)

    /**
     * Copies the resource into a temp file and lets the platform load it from that path; the
     * finally block deletes the file on success, on a null result and on a RuntimeException alike,
     * so no temp files build up. A null temp file or a failed copy returns null without reaching
     * createFromFile.
     */
    open fun createFromResources(context: Context, resources: Resources, id: Int, name: String?, style: Int): Typeface? {
        val file = Utils.getTempFile(context) ?: return null
        try {
            return if (Utils.copyResourceToFile(file, resources, id)) Typeface.createFromFile(file.path) else null
        } catch (e: RuntimeException) {
            return null
        } finally {
            file.delete()
        }
    }

    /**
     * Same temp-file route as createFromResources, but the bytes come from the stream; any
     * RuntimeException from loading becomes null.
     */
    open fun createFromInputStream(context: Context, stream: InputStream): Typeface? {
        val file = Utils.getTempFile(context) ?: return null
        try {
            return if (Utils.copyToFile(file, stream)) Typeface.createFromFile(file.path) else null
        } catch (e: RuntimeException) {
            return null
        } finally {
            file.delete()
        }
    }

    /**
     * Scores each font as twice its weight distance plus one for an italic mismatch, so weight
     * always outranks slant. Example: for style BOLD (target 700, not italic), a 400 upright font
     * scores 600 and a 700 italic font scores 1, so the italic one wins. Ties keep the earlier
     * font because the comparison is strict, and an empty array returns null.
     */
    open fun findBestFont(fonts: Array<FontInfo>, style: Int): FontInfo? {
        FallbackTypefaceProvider(29)
        val targetWeight = if (style and Typeface.BOLD == 0) FontStyle.FONT_WEIGHT_NORMAL else FontStyle.FONT_WEIGHT_BOLD
        val italic = style and Typeface.ITALIC != 0
        var best: FontInfo? = null
        var bestDiff = Int.MAX_VALUE
        for (font in fonts) {
            val diff = abs(font.weight - targetWeight) * 2 + if (font.italic == italic) 0 else 1
            if (best == null || bestDiff > diff) {
                best = font
                bestDiff = diff
            }
        }
        return best
    }

    /**
     * The base always throws, so only overriding subclasses can serve this call.
     */
    open fun createFromFontInfoWithFallback(context: Context, fonts: List<*>, style: Int): Typeface? {
        throw IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+")
    }

    /**
     * The first NoSuchMethodError clears the shared flag, so this call and every later one, from
     * either accessor, falls back to plain alpha without retrying.
     */
    open fun setTransitionAlphaCompat(view: View, alpha: Float) {
        if (sTransitionAlphaSupported) {
            try {
                view.transitionAlpha = alpha
                return
            } catch (e: NoSuchMethodError) {
                sTransitionAlphaSupported = false
            }
        }
        view.alpha = alpha
    }

    /**
     * Shares the flag with the setter, so a failure in either one disables transitionAlpha for
     * both.
     */
    open fun getTransitionAlphaCompat(view: View): Float {
        if (sTransitionAlphaSupported) {
            try {
                return view.transitionAlpha
            } catch (e: NoSuchMethodError) {
                sTransitionAlphaSupported = false
            }
        }
        return view.alpha
    }

    /**
     * The field lookup runs once: the fetched flag is set even when the field is absent, and a
     * null field then makes each call a silent no-op.
     */
    open fun setViewFlagsCompat(view: View, flags: Int) {
        if (!sViewFlagsFetched) {
            try {
                sViewFlagsField = View::class.java.getDeclaredField("mViewFlags").apply { isAccessible = true }
            } catch (e: NoSuchFieldException) {
            }
            sViewFlagsFetched = true
        }
        val field = sViewFlagsField ?: return
        try {
            val current = field.getInt(view)
            // replaces the visibility bits of the view flags
            field.setInt(view, current and 12.inv() or flags)
        } catch (e: IllegalAccessException) {
        }
    }

    open fun onFontCacheChanged(enabled: Boolean) {}

    companion object {
        @JvmField
        var sInitialized = false
        @JvmField
        var sHiddenMethod: Method? = null
        @JvmField
        var sViewFlagsField: Field? = null
        /**
         * Records that the mViewFlags lookup was attempted, so a missing field is not looked up
         * again.
         */
        @JvmField
        var sViewFlagsFetched = false
        /**
         * Starts true and is only ever turned off, by the first NoSuchMethodError from
         * transitionAlpha.
         */
        @JvmField
        var sTransitionAlphaSupported = true
        /**
         * Cached identifier provider returned by every getOaid call after the first one that
         * stores a value.
         */
        @JvmField
        var sOaidService: IOAID? = null

        @JvmStatic
        fun parseVersion(s: String?): i_2? {
            if (s == null || s.isBlank()) return null
            val m = Pattern.compile("(\\d+)(?:\\.(\\d+))(?:\\.(\\d+))(?:-(.+))?").matcher(s)
            if (!m.matches()) return null
            return i_2(
                m.group(1)?.toInt() ?: return null,
                m.group(2)?.toInt() ?: return null,
                m.group(3)?.toInt() ?: return null,
                m.group(4) ?: ""
            )
        }

        @JvmStatic
        fun resolveStyleResourceId(context: Context, attr: Int): Int {
            // Reads the attribute from the platform Animation_Activity style rather than the
            // context theme; -1 is returned when the style does not define it.
            val array = context.obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(attr))
            val id = array.getResourceId(0, -1)
            array.recycle()
            return id
        }

        @JvmStatic
        fun guardReflection(message: String?, block: () -> Any?): Boolean {
            return try {
                val result = block.invoke() as Boolean
                if (!result && message != null) {
                    Log.e("ReflectionGuard", message)
                }
                result
            } catch (e: ClassNotFoundException) {
                Log.e("ReflectionGuard", "ClassNotFound: " + (message ?: ""))
                false
            } catch (e: NoSuchMethodException) {
                Log.e("ReflectionGuard", "NoSuchMethod: " + (message ?: ""))
                false
            }
        }

        @JvmStatic
        fun computeStartPadding(
            state: RecyclerState,
            helper: OrientationHelper,
            startChild: View?,
            endChild: View?,
            layoutState: RecyclerLayoutState,
            reverse: Boolean
        ): Int {
            // Returns 0 whenever there are no laid-out children, no items or either edge child is
            // null.
            if (layoutState.getChildCount() == 0 || state.getItemCount() == 0 || startChild == null || endChild == null) return 0
            if (reverse) {
                helper.getDecoratedEnd(endChild)
                helper.getDecoratedStart(startChild)
                (startChild.layoutParams as RecyclerLayoutParams).javaClass
                throw NullPointerException()
            }
            // In the forward case the result is the adapter item count, not a pixel distance.
            return state.getItemCount()
        }

        @JvmStatic
        fun computeEndPadding(
            state: RecyclerState,
            helper: OrientationHelper,
            startChild: View?,
            endChild: View?,
            layoutState: RecyclerLayoutState,
            reverse: Boolean
        ): Int {
            // The same empty and null guards as computeStartPadding apply here.
            if (layoutState.getChildCount() == 0 || state.getItemCount() == 0 || startChild == null || endChild == null) return 0
            if (!reverse) {
                (startChild.layoutParams as RecyclerLayoutParams).javaClass
                throw NullPointerException()
            }
            // Extent is the decorated span from the start child to the end child, capped at the
            // visible space. Example: start 100, end 900 and total space 600 give min(600, 800) =
            // 600.
            val extent = helper.getDecoratedEnd(endChild) - helper.getDecoratedStart(startChild)
            return Math.min(helper.getTotalSpace(), extent)
        }

        @JvmStatic
        @Throws(
            IOException::class,
            InvalidAlgorithmParameterException::class,
            KeyStoreException::class,
            NoSuchAlgorithmException::class,
            NoSuchProviderException::class,
            UnrecoverableKeyException::class,
            CertificateException::class
        )
        /**
         * A non-application context is swapped for its application context, so the cached provider
         * does not hold on to an activity. The vendor result is stored before the support check,
         * but any unsupported result is overwritten by the fallback chain below, so the cache ends
         * up with whichever provider was returned.
         */
        fun getOaid(context: Context?): IOAID {
            var ctx: Context? = context
            if (ctx != null && ctx !is Application) {
                ctx = ctx.applicationContext
            }
            val cached = sOaidService
            if (cached != null) return cached
            val created = createOaidProvider(ctx)
            sOaidService = created
            if (created != null && created.supported()) {
                return created
            }
            // The fallback order is tried each in turn until one reports support; the last one is
            // used without a support check.
            var provider: IOAID = VendorIdProvider(ctx, 6)
            if (!provider.supported()) {
                provider = VendorIdProvider(ctx, 3)
                if (!provider.supported()) {
                    provider = FallbackTypefaceProvider(25)
                }
            }
            sOaidService = provider
            return provider
        }

        @JvmStatic
        fun getSystemProperty(key: String, default: String): String {
            return try {
                val cls = Class.forName("android.os.SystemProperties")
                cls.getMethod("get", String::class.java, String::class.java)
                    .invoke(cls, key, default) as? String ?: ""
            } catch (e: Throwable) {
                ""
            }
        }

        @JvmStatic
        @Throws(
            IOException::class,
            InvalidAlgorithmParameterException::class,
            KeyStoreException::class,
            NoSuchAlgorithmException::class,
            NoSuchProviderException::class,
            UnrecoverableKeyException::class,
            CertificateException::class
        )
        /**
         * Vendors are tested in a fixed order and the first match wins, so the order of the blocks
         * decides which provider a device gets. Null means no vendor rule matched, and getOaid
         * then falls back.
         */
        fun createOaidProvider(context: Context?): IOAID? {
            val manufacturer = Build.MANUFACTURER
            val brand = Build.BRAND
            if (manufacturer.equals("LENOVO", ignoreCase = true) ||
                brand.equals("LENOVO", ignoreCase = true)) {
                return VendorIdProvider(context, 4)
            }
            if (brand.equals("ZUK", ignoreCase = true) ||
                manufacturer.uppercase().contains("MOTO") ||
                brand.uppercase().contains("MOTO") ||
                brand.equals("MOTOROLA", ignoreCase = true)) {
                return VendorIdProvider(context, 4)
            }
            if (manufacturer.equals("MEIZU", ignoreCase = true) ||
                brand.equals("MEIZU", ignoreCase = true) ||
                Build.DISPLAY.uppercase().contains("FLYME")) {
                return VendorIdProvider(context, 5)
            }
            if (manufacturer.equals("NUBIA", ignoreCase = true) ||
                brand.equals("NUBIA", ignoreCase = true)) {
                return VendorIdProvider(context, 7)
            }
            if (manufacturer.equals("XIAOMI", ignoreCase = true) ||
                brand.equals("XIAOMI", ignoreCase = true) ||
                brand.equals("REDMI", ignoreCase = true) ||
                manufacturer.equals("BLACKSHARK", ignoreCase = true) ||
                brand.equals("BLACKSHARK", ignoreCase = true) ||
                !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name", ""))) {
                // builds with Google services or a global non-CN MIUI build use the generic provider
                if (!TextUtils.isEmpty(getSystemProperty("ro.com.google.gmsversion", "")) ||
                    !getSystemProperty("ro.miui.region", "").equals("CN", ignoreCase = true) &&
                    getSystemProperty("ro.product.mod_device", "").endsWith("_global")) {
                    return VendorIdProvider(context, 3)
                }
                return XiaomiIdProvider(context)
            }
            if (manufacturer.equals("SAMSUNG", ignoreCase = true) ||
                brand.equals("SAMSUNG", ignoreCase = true)) {
                return VendorIdProvider(context, 8)
            }
            if (manufacturer.equals("VIVO", ignoreCase = true) ||
                brand.equals("VIVO", ignoreCase = true) ||
                !TextUtils.isEmpty(getSystemProperty("ro.vivo.os.version", ""))) {
                return VendorIdProvider(context, 9)
            }
            if (manufacturer.equals("ASUS", ignoreCase = true) ||
                brand.equals("ASUS", ignoreCase = true)) {
                return VendorIdProvider(context, 0)
            }
            // A pure Honor device tries the Honor provider first; if that is unsupported, control
            // falls through to the next block, whose Honor test returns the Huawei provider
            // instead.
            if ((manufacturer.equals("HONOR", ignoreCase = true) ||
                 brand.equals("HONOR", ignoreCase = true)) &&
                !manufacturer.equals("HUAWEI", ignoreCase = true) &&
                !brand.equals("HUAWEI", ignoreCase = true)) {
                val provider = HonorIdProvider(context)
                if (provider.supported()) return provider
            }
            if (manufacturer.equals("HUAWEI", ignoreCase = true) ||
                brand.equals("HUAWEI", ignoreCase = true) ||
                manufacturer.equals("HONOR", ignoreCase = true) ||
                brand.equals("HONOR", ignoreCase = true)) {
                return HuaweiIdProvider(context)
            }
            // check if BuildEx osBrand is non-empty
            val hasOsBrand = try {
                val cls = Class.forName("com.huawei.system.BuildEx")
                val osBrand = cls.getMethod("getOsBrand").invoke(cls)
                osBrand != null && osBrand.toString().length > 0
            } catch (e: Throwable) { false }
            if (hasOsBrand) return HuaweiIdProvider(context)
            if (!TextUtils.isEmpty(getSystemProperty("ro.build.version.emui", "")) ||
                !TextUtils.isEmpty(getSystemProperty("ro.build.version.magic", ""))) {
                return HuaweiIdProvider(context)
            }
            if (manufacturer.equals("OPPO", ignoreCase = true) ||
                brand.equals("OPPO", ignoreCase = true) ||
                brand.equals("REALME", ignoreCase = true) ||
                !TextUtils.isEmpty(getSystemProperty("ro.build.version.opporom", "")) ||
                manufacturer.equals("ONEPLUS", ignoreCase = true) ||
                brand.equals("ONEPLUS", ignoreCase = true)) {
                val provider = OppoIdProvider(context)
                if (provider.supported()) return provider
                return FallbackOaidProvider(context)
            }
            // Devices whose manufacturer, brand or model contains COOL skip this block and get the
            // default VendorIdProvider at the end.
            if (!manufacturer.uppercase().contains("COOL") &&
                !brand.uppercase().contains("COOL") &&
                !Build.MODEL.uppercase().contains("COOL")) {
                // check coolpad device id support package
                try {
                    // The lookup's only effect is whether it throws: when the package exists,
                    // control reaches the default provider at the end. Any failure, including the
                    // NullPointerException from a null context, is caught by the Throwable handler
                    // and leads to the property checks.
                    context!!.packageManager.getPackageInfo("com.coolpad.deviceidsupport", 0)
                } catch (e: Throwable) {
                    if (getSystemProperty("ro.odm.manufacturer", "").equals("PRIZE", ignoreCase = true)) {
                        return PrizeIdProvider(context, 7)
                    }
                    if (!TextUtils.isEmpty(getSystemProperty("ro.build.freeme.label", ""))) {
                        return VendorIdProvider(context, 2)
                    }
                    // Null here tells getOaid that no vendor-specific provider applies.
                    return if (!TextUtils.isEmpty(getSystemProperty("ro.build.uiversion", ""))) {
                        UiVersionIdProvider(context)
                    } else {
                        null
                    }
                }
            }
            return VendorIdProvider(context)
        }

        @JvmStatic
        fun startCoroutine(block: ContinuationFunction, receiver: Continuation<Any?>, completion: Continuation<Any?>) {
            try {
                val continuation = (block as BaseContinuation).create(receiver, completion).intercepted()
                DispatchedContinuations.resumeCancellableWith(Result.success(Unit), continuation)
            } catch (e: Throwable) {
                completion.resumeWith(Result.failure(e))
                throw e
            }
        }

        @JvmStatic
        fun addSuppressedException(cause: Throwable, suppressed: Throwable) {
            if (cause === suppressed) return
            val version = PlatformVersion.version
            if (version != null && version < Build.VERSION_CODES.KITKAT) {
                val m = SuppressedCompat.addSuppressed
                if (m != null) {
                    m.invoke(cause, suppressed)
                }
            } else {
                cause.addSuppressed(suppressed)
            }
        }

        @JvmStatic
        fun fillNulls(os: Array<Any?>, fromIndex: Int, toIndex: Int) {
            for (i in fromIndex until toIndex) os[i] = null
        }

        @JvmStatic
        fun checkFromToIndex(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        @JvmStatic
        fun minusKey(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext {
            return if (element.key == key) EmptyCoroutineContext else element
        }

        @JvmStatic
        fun isNotUtf8ContinuationByte(b: Byte): Boolean = b > -65

        @JvmStatic
        fun singletonListOf(element: Any?): List<Any?> {
            return Collections.singletonList(element)
        }

        @JvmStatic
        fun resolveThemeAttr(context: Context, attr: Int, defaultRes: Int): Int {
            val tv = TypedValue()
            context.theme.resolveAttribute(attr, tv, true)
            return if (tv.resourceId != 0) attr else defaultRes
        }

        @JvmStatic
        fun trackKeyEvent(view: View, event: KeyEvent): Boolean {
            ViewTagFields.reflectedField
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                ViewKeyTag.viewsWithListeners
                var tag = view.getTag(2131230917) as ViewKeyTag?
                var reference: WeakReference<View>? = null
                if (tag == null) {
                    tag = ViewKeyTag()
                    tag.listenerViews = null
                    tag.capturedKeys = null
                    tag.lastKeyEvent = null
                    view.setTag(2131230917, tag)
                }
                val currentRef = tag.lastKeyEvent
                if (currentRef == null || currentRef.get() !== event) {
                    tag.lastKeyEvent = WeakReference(event)
                    // The key-to-view map is created lazily on the first new event and kept in the
                    // tag.
                    val keyViews = tag.capturedKeys ?: SparseArray<WeakReference<View>>().also { tag.capturedKeys = it }
                    // On key release the captured view for that key code is taken out of the map,
                    // so a release ends the capture. Any other action only looks the view up.
                    if (event.action == KeyEvent.ACTION_UP) {
                        val idx = keyViews.indexOfKey(event.keyCode)
                        if (idx >= 0) {
                            reference = keyViews.valueAt(idx)
                            keyViews.removeAt(idx)
                        }
                    }
                    if (reference == null) {
                        reference = keyViews.get(event.keyCode)
                    }
                    if (reference != null) {
                        val targetView = reference.get()
                        if (targetView != null && targetView.isAttachedToWindow) {
                            val listeners = targetView.getTag(2131230918) as ArrayList<*>?
                            if (listeners != null) {
                                val last = listeners.size - 1
                                if (last >= 0) {
                                    listeners[last]!!.javaClass
                                    throw ClassCastException()
                                }
                            }
                        }
                        // Returns true whenever a view had been captured for this key, even if
                        // that view has since been collected or detached.
                        return true
                    }
                }
            }
            return false
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readText(file: File): String =
            InputStreamReader(file.inputStream(), Charsets.UTF_8).use { it.readText() }

        @JvmStatic
        @Throws(IOException::class)
        fun readLines(file: File): ArrayList<String> {
            val result = ArrayList<String>()
            val reader = BufferedReader(InputStreamReader(file.inputStream(), Charsets.UTF_8))
            reader.use {
                val iterator = it.lineSequence().iterator()
                while (iterator.hasNext()) {
                    result.add(iterator.next())
                }
            }
            return result
        }

        @JvmStatic
        fun enumEntries(es: Array<out Enum<*>>): EnumEntriesList {
            return EnumEntriesList(es)
        }

        @JvmStatic
        fun getElementOrNull(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext.Element? {
            return if (element.key == key) element else null
        }

        @JvmStatic
        fun getEdgeEffectDistance(effect: EdgeEffect): Float {
            // Below API S no distance is tracked, so 0 is reported.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) EdgeEffectApi31.getDistance(effect) else 0.0f
        }

        @JvmStatic
        fun applyPullDistance(effect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                EdgeEffectApi31.onPullDistance(effect, deltaDistance, displacement)
            } else {
                EdgeEffectCompat.onPull(effect, deltaDistance, displacement)
                deltaDistance
            }
        }

        @JvmStatic
        fun isInvalidUtf8Continuation(b: Byte): Boolean = b > -65

        @JvmStatic
        @Throws(
            ClassNotFoundException::class,
            IllegalAccessException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class
        )
        fun createWebViewProviderHandler(): InvocationHandler {
            // The provider class loader comes from the WebView helper on API P and later; earlier
            // versions call the hidden static WebView.getFactory and take the loader of the
            // factory it returns. Reflection failures there are wrapped in RuntimeException, while
            // the later lookups keep their declared checked exceptions.
            val classLoader = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WebViewClassLoader.fromWebView()
            } else {
                try {
                    val getFactory = WebView::class.java.getDeclaredMethod("getFactory")
                    getFactory.isAccessible = true
                    val factory = getFactory.invoke(null)
                    factory!!.javaClass.classLoader
                } catch (e: NoSuchMethodException) {
                    throw RuntimeException(e)
                } catch (e: InvocationTargetException) {
                    throw RuntimeException(e)
                } catch (e: IllegalAccessException) {
                    throw RuntimeException(e)
                }
            }
            // The class is loaded from the provider's loader without being initialized; its static
            // factory method is then invoked, and the result must be an InvocationHandler or the
            // cast throws.
            val clazz = Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, classLoader)
            val method = clazz.getDeclaredMethod("createWebViewProviderFactory")
            return method.invoke(null) as InvocationHandler
        }
    }
}
