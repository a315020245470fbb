package platform

object PlatformVersion {
    // the Android API level, or null off Android
    @JvmField
    val version: Int? = try {
        Class.forName("android.os.Build\$VERSION").getField("SDK_INT").getInt(null)
    } catch (e: Throwable) {
        null
    }
}
