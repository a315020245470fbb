/*
 * Tests how TypefaceCompatBase chooses and caches an OAID provider and how vendor providers read
 * the ID over a binder. The choice depends on the Build manufacturer and brand, on installed
 * packages and on system properties. Build fields are rewritten by reflection, while packages and
 * bound services are faked through Robolectric shadows. getOaid keeps its choice in sOaidService,
 * so reset clears that field and restores a generic device before every test. A test that wants a
 * second choice clears the field itself.
 */
package com.meltalia.browser

import android.content.ComponentName
import android.content.pm.PackageInfo
import android.os.Binder
import android.os.Build
import android.os.Looper
import android.os.Parcel
import android.os.RemoteException
import org.robolectric.RuntimeEnvironment
import app.delegate.MultiTypeDelegate
import app.typeface.TypefaceCompatBase
import device.XiaomiIdProvider
import java.util.concurrent.CountDownLatch
import oaid.FallbackOaidProvider
import oaid.HonorIdProvider
import oaid.HuaweiIdProvider
import oaid.OppoIdProvider
import oaid.VendorIdProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemProperties
import org.robolectric.util.ReflectionHelpers
import support.PrizeIdProvider
import viewcompat.FallbackTypefaceProvider

@RunWith(RobolectricTestRunner::class)
class OaidTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun reset() {
        // Without clearing, getOaid would return the provider cached by an earlier test.
        TypefaceCompatBase.sOaidService = null
        device("generic")
    }

    /**
     * The brand defaults to the manufacturer, so one argument sets both.
     */
    private fun device(manufacturer: String, brand: String = manufacturer) {
        ReflectionHelpers.setStaticField(Build::class.java, "MANUFACTURER", manufacturer)
        ReflectionHelpers.setStaticField(Build::class.java, "BRAND", brand)
    }

    private fun install(pkg: String) {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = pkg })
    }

    /**
     * Installs the package and answers binds to its "IdService" component with a binder that
     * replies with no exception followed by the id string.
     */
    private fun idService(pkg: String, id: String) {
        install(pkg)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(pkg, "IdService"), object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                // This throws unless the caller wrote the package name as the interface token, so
                // the read is also checked for its token.
                data.enforceInterface(pkg)
                reply!!.writeNoException()
                reply.writeString(id)
                return true
            }
        })
    }

    @Test
    fun getOaidReadsVendorIdThroughCallback() {
        idService("com.mdid.msa", "oaid-42")
        val provider = TypefaceCompatBase.getOaid(app)
        assertEquals(6, (provider as VendorIdProvider).kind)
        val box = arrayOfNulls<String>(1)
        val latch = CountDownLatch(1)
        // OaidCallback stores the answer in the one-slot box and counts down the latch.
        provider.doGet(OaidCallback(box, latch))
        // The answer arrives only after the main looper runs.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0L, latch.count)
        assertEquals("oaid-42", box[0])
        // A second call returns the cached provider instead of choosing again.
        assertSame(provider, TypefaceCompatBase.getOaid(app))
    }

    @Test
    fun getOaidFallsBackAndErrorsLeaveBoxButCountDown() {
        // A null context yields the fallback provider.
        val provider = TypefaceCompatBase.getOaid(null)
        assertTrue(provider is FallbackTypefaceProvider)
        val box = arrayOf<String?>("before")
        val latch = CountDownLatch(1)
        // The fallback reports an error, so the latch still reaches 0 but the box keeps "before".
        provider.doGet(OaidCallback(box, latch))
        assertEquals(0L, latch.count)
        assertEquals("before", box[0])
        // the cache is kept even when a provider appears later
        install("com.google.android.gms")
        assertSame(provider, TypefaceCompatBase.getOaid(app))
    }

    @Test
    fun getOaidKeepsSupportedVendorAndTriesGenericProvidersInOrder() {
        device("SAMSUNG")
        install("com.samsung.android.deviceidservice")
        // With its service package installed, the vendor provider the factory picks for this
        // manufacturer is kept.
        assertEquals(8, (TypefaceCompatBase.getOaid(app) as VendorIdProvider).kind)
        TypefaceCompatBase.sOaidService = null
        device("LENOVO")
        install("com.google.android.gms")
        // The factory's kind 4 for this manufacturer is not kept without its service, and the
        // package installed here gives kind 3 instead.
        assertEquals(3, (TypefaceCompatBase.getOaid(app) as VendorIdProvider).kind)
    }

    @Test
    fun createOaidProviderPicksByBuildAndProperties() {
        // Sets the device, then returns the kind of the provider the factory creates.
        fun kind(manufacturer: String, brand: String = manufacturer) =
            device(manufacturer, brand).let { (TypefaceCompatBase.createOaidProvider(app) as VendorIdProvider).kind }
        assertEquals(4, kind("LENOVO"))
        // A brand match alone is enough when the manufacturer is x. Upper- and lower-case names
        // both match.
        assertEquals(4, kind("x", "ZUK"))
        assertEquals(5, kind("meizu"))
        assertEquals(7, kind("NUBIA"))
        assertEquals(8, kind("samsung"))
        assertEquals(9, kind("vivo"))
        assertEquals(0, kind("ASUS"))
        assertEquals(1, kind("x", "COOLPAD"))
        device("Xiaomi")
        assertTrue(TypefaceCompatBase.createOaidProvider(app) is XiaomiIdProvider)
        ShadowSystemProperties.override("ro.com.google.gmsversion", "14")
        // Setting this property switches the same manufacturer from its own provider class to kind
        // 3.
        assertEquals(3, kind("Xiaomi"))
        device("HONOR")
        assertTrue(TypefaceCompatBase.createOaidProvider(app) is HuaweiIdProvider)
        install("com.hihonor.id")
        // The package changes the provider class for the same manufacturer.
        assertTrue(TypefaceCompatBase.createOaidProvider(app) is HonorIdProvider)
        device("OPPO")
        assertTrue(TypefaceCompatBase.createOaidProvider(app) is FallbackOaidProvider)
        install("com.heytap.openid")
        assertTrue(TypefaceCompatBase.createOaidProvider(app) is OppoIdProvider)
    }

    @Test
    fun createOaidProviderUsesSystemPropertiesWithoutVendorName() {
        device("generic")
        // A generic device with no telling properties gets no provider at all.
        assertNull(TypefaceCompatBase.createOaidProvider(app))
        ShadowSystemProperties.override("ro.odm.manufacturer", "prize")
        assertTrue(TypefaceCompatBase.createOaidProvider(app) is PrizeIdProvider)
        ShadowSystemProperties.override("ro.build.version.emui", "EmotionUI_14")
        // Property overrides persist within the test, so this property also outranks the one set
        // just before it.
        assertTrue(TypefaceCompatBase.createOaidProvider(app) is HuaweiIdProvider)
        install("com.coolpad.deviceidsupport")
        ShadowSystemProperties.override("ro.build.version.emui", "")
        // Blanking the property lets the installed package decide.
        assertEquals(1, (TypefaceCompatBase.createOaidProvider(app) as VendorIdProvider).kind)
    }

    @Test
    fun binderReadWrapsOnlyUnexpectedErrors() {
        val failing = object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean = throw RemoteException("gone")
        }
        // Both kinds behave alike: a RemoteException passes through unchanged.
        for (kind in intArrayOf(25, 3)) {
            val delegate = MultiTypeDelegate(kind, l0.n("svc"))
            try {
                delegate.d(failing)
                fail()
            } catch (e: RemoteException) {
                assertEquals("gone", e.message)
            }
            try {
                // A null binder is reported as the caught k0.d_2, with the NullPointerException as
                // its cause.
                delegate.d(null)
                fail()
            } catch (e: k0.d_2) {
                assertTrue(e.cause is NullPointerException)
            }
        }
    }
}
