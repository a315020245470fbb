package viewcompat

import android.view.View
import java.lang.reflect.Field

object ViewTagFields {
    // View's keyed tags field, or null where it is missing
    @JvmField
    val reflectedField: Field? = try {
        View::class.java.getDeclaredField("mKeyedTags")
    } catch (e: NoSuchFieldException) {
        null
    }
}
