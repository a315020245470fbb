package oaid

import android.content.Context

class OppoIdProvider(context: Context?) : VendorIdProvider(context, 10, "com.heytap.openid")

// the older OPPO service, used when OppoIdProvider is not supported
class FallbackOaidProvider(context: Context?) : VendorIdProvider(context, 11, "com.coloros.mcs")

class HonorIdProvider(context: Context?) : VendorIdProvider(context, 12, "com.hihonor.id")

class HuaweiIdProvider(context: Context?) : VendorIdProvider(context, 13, "com.huawei.hwid")

// devices with ro.build.uiversion set
class UiVersionIdProvider(context: Context?) : VendorIdProvider(context, 14, "com.qiku.id")
