/*
 * Exercises FallbackTypefaceProvider as a typeface helper. The tests cover building a typeface
 * from a stream through a temporary cache file, choosing the closest font for a style, and the
 * view alpha and visibility helpers. tempFiles counts cache entries whose name starts with
 * ".font". This lets both stream tests check that the temporary file is gone after a successful
 * load and after a failed one.
 */
package app.typeface

import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.action.ParameterizedRunnable
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.FontInfo
import viewcompat.FallbackTypefaceProvider

@RunWith(RobolectricTestRunner::class)
class TypefaceTest {
    private val context = RuntimeEnvironment.getApplication()
    private val helper = FallbackTypefaceProvider(0)

    /**
     * listFiles can return null, and the non-null assertion then fails the test instead of
     * miscounting.
     */
    private fun tempFiles() = context.cacheDir.listFiles { f -> f.name.startsWith(".font") }!!.size

    @Test
    fun createFromInputStreamReadsRealFontAndDeletesTempFile() {
        // A real TrueType file from the host file system is read. use closes the stream once the
        // typeface is built.
        val typeface = FileInputStream(File("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf")).use {
            helper.createFromInputStream(context, it)
        }
        assertNotNull(typeface)
        assertEquals(0, tempFiles())
        // a typeface is handed on to a text view by the default posted task
        val view = TextView(context)
        // run() is called directly, so no looper is needed. assertSame checks that the very
        // instance created above reached the view.
        ParameterizedRunnable(k.r_2(view), 42, typeface).run()
        assertSame(typeface, view.typeface)
    }

    @Test
    fun unreadableStreamGivesNullAndDeletesTempFile() {
        val broken = object : InputStream() {
            // Every read throws, so copying the stream into the temporary file fails at the first
            // byte.
            override fun read(): Int = throw IOException("broken")
        }
        assertNull(helper.createFromInputStream(context, broken))
        assertEquals(0, tempFiles())
    }

    @Test
    fun findBestFontWeighsWeightOverSlant() {
        val bold = FontInfo(700, false)
        val semiItalic = FontInfo(600, true)
        // Style 3 is bold italic, yet the upright 700 beats the italic 600, so weight counts
        // before slant.
        assertSame(bold, helper.findBestFont(arrayOf(semiItalic, bold), 3))
        val regular = FontInfo(400, false)
        val other = FontInfo(400, false)
        // On a tie the first font in the array wins.
        assertSame(regular, helper.findBestFont(arrayOf(regular, other), 0))
        // With both fonts italic for style 2, weight decides, and 600 is chosen over 100.
        assertSame(semiItalic, helper.findBestFont(arrayOf(FontInfo(100, true), semiItalic), 2))
        assertNull(helper.findBestFont(emptyArray(), 0))
    }

    @Test
    fun viewHelpersSetAlphaAndVisibilityBits() {
        val view = View(context)
        helper.setTransitionAlphaCompat(view, 0.25f)
        assertEquals(0.25f, helper.getTransitionAlphaCompat(view), 0f)
        helper.setViewFlagsCompat(view, View.GONE)
        assertEquals(View.GONE, view.visibility)
        helper.setViewFlagsCompat(view, View.VISIBLE)
        assertEquals(View.VISIBLE, view.visibility)
        // An empty font list is rejected with IllegalStateException.
        assertTrue(runCatching { helper.createFromFontInfoWithFallback(context, emptyList<Any>(), 0) }.exceptionOrNull() is IllegalStateException)
    }
}
