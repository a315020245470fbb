/*
 * Checks the static helpers on TypefaceCompatBase under Robolectric, one group per test. The
 * groups are version parsing, index checks and null filling, UTF-8 file reading and byte tests,
 * suppressed exceptions, theme and style lookups, the reflection guard and its log, key tracking,
 * edge effect pull, recycler padding and system properties. Each test calls the helper directly
 * and asserts its return value or its effect on the object passed in. The tests share only the
 * application context, so no test depends on another.
 */
package app.typeface

import android.view.KeyEvent
import android.view.View
import android.widget.EdgeEffect
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSystemProperties
import recycler.OrientationHelper
import recycler.RecyclerLayoutState
import recycler.RecyclerState

@RunWith(RobolectricTestRunner::class)
class HelpersTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun parseVersionNeedsThreeParts() {
        // The text after the dash becomes the description, while the three dotted parts become
        // integers.
        val version = TypefaceCompatBase.parseVersion("1.2.3-rc")!!
        assertEquals(listOf<Any>(1, 2, 3, "rc"), listOf(version.major, version.minor, version.patch, version.description))
        // Without a dash suffix the description is empty, not null.
        assertEquals("", TypefaceCompatBase.parseVersion("10.0.7")!!.description)
        // Two parts are not enough, and blank or null input also yields null rather than an
        // exception.
        assertNull(TypefaceCompatBase.parseVersion("1.2"))
        assertNull(TypefaceCompatBase.parseVersion(" "))
        assertNull(TypefaceCompatBase.parseVersion(null))
    }

    @Test
    fun indexChecksAndFill() {
        // When both checks fail, as with from 5, to 3 and size 2, the out-of-bounds error is the
        // one seen. A lone from greater than to gives IllegalArgumentException.
        assertTrue(runCatching { TypefaceCompatBase.checkFromToIndex(5, 3, 2) }.exceptionOrNull() is IndexOutOfBoundsException)
        assertTrue(runCatching { TypefaceCompatBase.checkFromToIndex(3, 2, 5) }.exceptionOrNull() is IllegalArgumentException)
        // An empty range with from equal to to is accepted.
        TypefaceCompatBase.checkFromToIndex(2, 2, 5)
        val items = arrayOf<Any?>(1, 2, 3, 4)
        // The range is half-open, so indexes 1 and 2 become null and the value 4 at index 3 is
        // kept.
        TypefaceCompatBase.fillNulls(items, 1, 3)
        assertArrayEquals(arrayOf<Any?>(1, null, null, 4), items)
    }

    @Test
    fun readsUtf8TextAndLines() {
        val file = File.createTempFile("lines", ".txt").apply { deleteOnExit() }
        // The two-byte character in the second line shows the file is decoded as UTF-8 and not as
        // a single-byte charset.
        Files.write(file.toPath(), "zwei\nstraße\n".toByteArray(Charsets.UTF_8))
        assertEquals("zwei\nstraße\n", TypefaceCompatBase.readText(file))
        // The trailing newline ends the last line without producing an extra empty entry.
        assertEquals(listOf("zwei", "straße"), TypefaceCompatBase.readLines(file))
    }

    @Test
    fun suppressedExceptionsSkipSelf() {
        val cause = IllegalStateException()
        // Adding a throwable to itself is skipped, so only the other exception is recorded.
        TypefaceCompatBase.addSuppressedException(cause, cause)
        val other = RuntimeException()
        TypefaceCompatBase.addSuppressedException(cause, other)
        assertArrayEquals(arrayOf<Throwable>(other), cause.suppressed)
    }

    @Test
    fun utf8ByteChecks() {
        // 0xBF lies in the continuation range 0x80 to 0xBF, while 0xC0 lies just above it.
        assertFalse(TypefaceCompatBase.isNotUtf8ContinuationByte(0xBF.toByte()))
        assertTrue(TypefaceCompatBase.isNotUtf8ContinuationByte(0xC0.toByte()))
        // An ASCII byte such as 0x41 cannot continue a multi-byte sequence.
        assertTrue(TypefaceCompatBase.isInvalidUtf8Continuation('A'.code.toByte()))
    }

    @Test
    fun themeAndStyleLookups() {
        // The theme must be set before the lookups, because both helpers resolve against the
        // context's theme.
        context.setTheme(android.R.style.Theme_Material_Light)
        assertEquals(android.R.attr.colorPrimary, TypefaceCompatBase.resolveThemeAttr(context, android.R.attr.colorPrimary, 7))
        // An attribute the theme leaves unresolved gives back the fallback 7.
        assertEquals(7, TypefaceCompatBase.resolveThemeAttr(context, android.R.attr.windowSplashScreenAnimatedIcon, 7))
        assertTrue(TypefaceCompatBase.resolveStyleResourceId(context, android.R.attr.activityOpenEnterAnimation) != -1)
        // -1 is the not-found result for style lookups.
        assertEquals(-1, TypefaceCompatBase.resolveStyleResourceId(context, android.R.attr.windowSplashScreenAnimatedIcon))
    }

    @Test
    fun guardReflectionLogsFalseAndLookupFailures() {
        // The guard returns the block's Boolean. A false result is logged with the name as the
        // message.
        assertTrue(TypefaceCompatBase.guardReflection("m", { true }))
        assertFalse(TypefaceCompatBase.guardReflection("missing", { false }))
        assertFalse(TypefaceCompatBase.guardReflection(null, { false }))
        // A class lookup failure is caught, logged with a "ClassNotFound: " prefix and turned into
        // false.
        assertFalse(TypefaceCompatBase.guardReflection("cls", { Class.forName("no.such.Type") }))
        // A non-Boolean result is not caught, so the cast failure reaches the caller.
        assertTrue(runCatching { TypefaceCompatBase.guardReflection("x", { "text" }) }.exceptionOrNull() is ClassCastException)
        // Only two messages appear, so the true result and the false result with a null name log
        // nothing.
        assertEquals(listOf("missing", "ClassNotFound: cls"), ShadowLog.getLogsForTag("ReflectionGuard").map { it.msg })
    }

    @Test
    fun keyTrackingIsOffFromApi28() {
        val view = View(context)
        assertFalse(TypefaceCompatBase.trackKeyEvent(view, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)))
        // No tag is stored under the checked key when tracking is off.
        assertNull(view.getTag(2131230917))
    }

    @Test
    fun edgeEffectPullIsStored() {
        val effect = EdgeEffect(context)
        // A size is set so the effect has an area to pull on.
        effect.setSize(100, 100)
        assertEquals(0f, TypefaceCompatBase.getEdgeEffectDistance(effect), 0f)
        val consumed = TypefaceCompatBase.applyPullDistance(effect, 0.5f, 0.5f)
        assertEquals(effect.distance, TypefaceCompatBase.getEdgeEffectDistance(effect), 0f)
        // The value applyPullDistance returns equals the distance the effect now reports, and
        // getEdgeEffectDistance reads that same distance.
        assertEquals(consumed, effect.distance, 0f)
    }

    @Test
    fun paddingsNeedChildrenAndCapAtTotalSpace() {
        val parent = FrameLayout(context)
        val start = View(context)
        val end = View(context)
        parent.addView(start)
        parent.addView(end)
        // The parent is 1000 px tall. The start child sits wholly above it and the end child
        // wholly below it.
        parent.layout(0, 0, 100, 1000)
        start.layout(0, -100, 100, 0)
        end.layout(0, 1000, 100, 1100)
        val helper = OrientationHelper(parent)
        val layout = RecyclerLayoutState(parent)
        // With the flag true the end padding comes out as 1000, the parent's full height.
        assertEquals(1000, TypefaceCompatBase.computeEndPadding(RecyclerState(5), helper, start, end, layout, true))
        assertEquals(5, TypefaceCompatBase.computeStartPadding(RecyclerState(5), helper, start, end, layout, false))
        // A state built with 0 gives no padding.
        assertEquals(0, TypefaceCompatBase.computeStartPadding(RecyclerState(0), helper, start, end, layout, false))
        // A null start child gives 0.
        assertEquals(0, TypefaceCompatBase.computeEndPadding(RecyclerState(5), helper, null, end, layout, true))
    }

    /**
     * Used only to check that enumEntries keeps declaration order.
     */
    enum class Mode { ON, OFF }

    @Test
    fun propertiesEntriesAndLists() {
        ShadowSystemProperties.override("ro.test.value", "set")
        assertEquals("set", TypefaceCompatBase.getSystemProperty("ro.test.value", "x"))
        // An unset key returns the default passed in.
        assertEquals("x", TypefaceCompatBase.getSystemProperty("ro.test.absent", "x"))
        assertEquals(listOf(Mode.ON, Mode.OFF), TypefaceCompatBase.enumEntries(Mode.values()))
        // A null element is kept as a one-item list, not dropped.
        assertEquals(listOf<Any?>(null), TypefaceCompatBase.singletonListOf(null))
    }
}
