package app.coroutines.internal

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

// Plain JUnit: Robolectric's sandbox would load the kotlin.* stand-ins and their Z0 interface in two loaders.
class SimpleNameReferenceTest {
    @Test
    fun namesReceiverClassAndReflectsItself() {
        val reference = SimpleNameReference("text", String::class.java, "length", "getLength()I")
        assertEquals("String", reference.a())
        assertSame(reference, reference.d())
    }
}
