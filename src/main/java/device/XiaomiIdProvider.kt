package device

import android.content.Context
import oaid.VendorIdProvider

class XiaomiIdProvider(context: Context?) : VendorIdProvider(context, 15, "com.miui.analytics")
