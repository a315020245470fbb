package util

import android.content.Context
import android.content.res.Resources
import android.os.Process
import java.io.File
import java.io.IOException
import java.io.InputStream

object Utils {
    /**
     * A new empty file in the cache directory, or null when none can be made.
     */
    @JvmStatic
    fun getTempFile(context: Context): File? {
        val dir = context.cacheDir ?: return null
        val prefix = ".font" + Process.myPid() + "-" + Process.myTid() + "-"
        for (i in 0 until 100) {
            val file = File(dir, prefix + i)
            try {
                if (file.createNewFile()) return file
            } catch (e: IOException) {
            }
        }
        return null
    }

    /**
     * Copies the stream into the file; false when writing fails.
     */
    @JvmStatic
    fun copyToFile(file: File, stream: InputStream): Boolean = try {
        file.outputStream().use { stream.copyTo(it) }
        true
    } catch (e: IOException) {
        false
    }

    @JvmStatic
    fun copyResourceToFile(file: File, resources: Resources, id: Int): Boolean =
        resources.openRawResource(id).use { copyToFile(file, it) }
}
