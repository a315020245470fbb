package com.meltalia.browser

import android.content.Context
import android.content.Intent
import android.widget.Toast

/**
 * MeltaLia Device Admin Receiver
 */
class DeviceAdminReceiver : android.app.admin.DeviceAdminReceiver() {

    /**
     * Each toast is shown on whatever context the system passes in; nothing else changes on
     * enable.
     */
    override fun onEnabled(context: Context, intent: Intent) {
        Toast.makeText(context, "MeltaLia 设备管理器已激活", Toast.LENGTH_SHORT).show()
    }

    override fun onDisabled(context: Context, intent: Intent) {
        // The long duration gives the user time to read the warning that locking stops working
        // while disabled.
        Toast.makeText(context, "MeltaLia 设备管理器已停用，断连将无法锁定设备", Toast.LENGTH_LONG).show()
    }

    /**
     * Password and lock task events are received but ignored.
     */
    override fun onPasswordChanged(context: Context, intent: Intent) {
    }

    override fun onPasswordFailed(context: Context, intent: Intent) {
    }

    override fun onPasswordSucceeded(context: Context, intent: Intent) {
    }

    override fun onLockTaskModeEntering(context: Context, intent: Intent, pkg: String) {
        // Called when the device enters lock task mode
    }

    override fun onLockTaskModeExiting(context: Context, intent: Intent) {
        // Called when the device exits lock task mode
    }
}
