/*
 * Verifies that DeviceAdminReceiver is declared for the device-admin enabled broadcast and which
 * toasts its callbacks show. Enabling shows a short toast and disabling a long one. The password
 * and lock task callbacks show none.
 */
package com.meltalia.browser

import android.app.admin.DeviceAdminReceiver as SystemReceiver
import android.content.Intent
import android.widget.Toast
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DeviceAdminReceiverTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun registeredAndToastsOnEnableAndDisable() {
        // The query is limited to this package, so single() fails if no receiver or more than one
        // receiver matches.
        val found = context.packageManager.queryBroadcastReceivers(
            Intent(SystemReceiver.ACTION_DEVICE_ADMIN_ENABLED).setPackage(context.packageName), 0)
        assertEquals(DeviceAdminReceiver::class.java.name, found.single().activityInfo.name)

        val receiver = DeviceAdminReceiver()
        receiver.onEnabled(context, Intent())
        // The text is compared literally, so any wording change must be mirrored here.
        assertEquals("MeltaLia 设备管理器已激活", ShadowToast.getTextOfLatestToast())
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().duration)
        receiver.onDisabled(context, Intent())
        assertEquals("MeltaLia 设备管理器已停用，断连将无法锁定设备", ShadowToast.getTextOfLatestToast())
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().duration)
    }

    @Test
    fun passwordAndLockTaskEventsShowNothing() {
        val receiver = DeviceAdminReceiver()
        receiver.onPasswordChanged(context, Intent())
        receiver.onPasswordFailed(context, Intent())
        receiver.onPasswordSucceeded(context, Intent())
        receiver.onLockTaskModeEntering(context, Intent(), "pkg")
        receiver.onLockTaskModeExiting(context, Intent())
        // A null latest toast means none of the five callbacks showed anything.
        assertNull(ShadowToast.getLatestToast())
    }
}
