package support

import android.content.Context
import oaid.VendorIdProvider

class PrizeIdProvider(context: Context?, kind: Int) : VendorIdProvider(context, kind, "com.prize.deviceidservice")
