package oaid

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import app.delegate.MultiTypeDelegate
import com.github.gzuliyujiang.oaid.IGetter
import com.github.gzuliyujiang.oaid.IOAID

/**
 * Reads the OAID from a vendor's ID service. The service counts as present when its package is
 * installed; the ID is read over the service's binder and handed to the getter, or the error is.
 * [kind] picks the vendor: 0 ASUS, 1 Coolpad, 2 Freeme, 3 Google, 4 Lenovo and Motorola, 5 Meizu,
 * 6 MSA, 7 Nubia, 8 Samsung, 9 Vivo.
 */
open class VendorIdProvider @JvmOverloads constructor(
    @JvmField val context: Context?,
    @JvmField val kind: Int = 1,
    @JvmField val servicePackage: String = PACKAGES[kind]
) : IOAID {

    override fun supported(): Boolean = try {
        context!!.packageManager.getPackageInfo(servicePackage, 0)
        true
    } catch (e: Exception) {
        false
    }

    override fun doGet(getter: IGetter) {
        val ctx = context
        if (ctx == null || !supported()) {
            getter.onOAIDGetError(IllegalStateException("$servicePackage is not available"))
            return
        }
        val connection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                try {
                    getter.onOAIDGetComplete(MultiTypeDelegate(25, l0.n(servicePackage)).d(service) ?: throw IllegalStateException("$servicePackage gave no OAID"))
                } catch (e: Exception) {
                    getter.onOAIDGetError(e)
                } finally {
                    ctx.unbindService(this)
                }
            }

            override fun onServiceDisconnected(name: ComponentName?) {}
        }
        if (!ctx.bindService(Intent().setPackage(servicePackage), connection, Context.BIND_AUTO_CREATE)) {
            getter.onOAIDGetError(IllegalStateException("$servicePackage is not available"))
        }
    }

    companion object {
        @JvmField
        val PACKAGES = arrayOf(
            "com.asus.msa.SupplementaryDID", "com.coolpad.deviceidsupport", "com.android.creator",
            "com.google.android.gms", "com.zui.deviceidservice", "com.meizu.flyme.openidsdk", "com.mdid.msa",
            "cn.nubia.identity", "com.samsung.android.deviceidservice", "com.vivo.vms"
        )
    }
}
