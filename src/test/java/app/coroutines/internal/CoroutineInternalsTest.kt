package app.coroutines.internal

import android.os.Looper
import app.typeface.TypefaceCompatBase
import coroutineimpl.BaseContinuation
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CoroutineInternalsTest {

    @Test
    fun mainDispatcherRunsOnMainLooperAndServicesLoad() {
        var looper: Looper? = null
        MainDispatcherHolder.mainDispatcher.dispatch(EmptyCoroutineContext, Runnable { looper = Looper.myLooper() })
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(Looper.getMainLooper(), looper)
        assertTrue(ServiceRegistry.services.single() is c1.b_2)
    }

    @Test
    fun combinerSteps() {
        val element = Element()
        val other = object : CoroutineContext.Element {
            override val key = Key
        }
        assertSame(element, Combiner.COUNTING.invoke(0, element))
        assertEquals(2, Combiner.COUNTING.invoke(1, element))
        assertEquals(2, Combiner.COUNTING.invoke("x", element))
        assertEquals(5, Combiner.COUNTING.invoke(5, other))
        assertSame(element, Combiner.FIRST_NON_NULL.invoke(null, element))
        val first = Element()
        assertSame(first, Combiner.FIRST_NON_NULL.invoke(first, element))
        assertNull(Combiner.FIRST_NON_NULL.invoke(null, other))
        val state = FoldState()
        assertSame(state, Combiner.PASS_THROUGH.invoke(state, element))
    }

    @Test
    fun removeUnlinksRemovedNodesButKeepsTail() {
        val a = ListSegment(null)
        val b = ListSegment(a)
        val c = ListSegment(b)
        val d = ListSegment(c)
        ListNode.nextUpdater.set(a, b)
        ListNode.nextUpdater.set(b, c)
        ListNode.nextUpdater.set(c, d)
        ListNode.nextUpdater.set(d, ListMarkers.END)
        b.isRemoved = true
        c.isRemoved = true
        b.remove()
        assertSame(d, a.next)
        assertSame(a, ListNode.prevUpdater.get(d))
        d.isRemoved = true
        d.remove()
        assertSame(d, a.next)
        assertNull(d.next)
        a.clearPrev()
        assertNull(ListNode.prevUpdater.get(a))
    }

    object Key : CoroutineContext.Key<Element>

    class Element : kotlinx.coroutines.ThreadContextElement<Unit> {
        override val key = Key
        override fun updateThreadContext(context: CoroutineContext) {}
        override fun restoreThreadContext(context: CoroutineContext, oldState: Unit) {}
    }

    @Test
    fun simpleNameReferenceNamesReceiverClassAndReflectsItself() {
        val reference = SimpleNameReference("text", String::class.java, "length", "getLength()I")
        assertEquals("String", reference.invoke())
        assertSame(reference, reference.computeReflected())
    }

    class Block(completion: Continuation<Any?>?, private val fail: Boolean) : BaseContinuation(completion) {
        override fun create(receiver: Any?, completion: Continuation<Any?>): BaseContinuation {
            if (fail) throw IllegalStateException("create")
            return Block(completion, false)
        }
        override fun invokeSuspend(result: Result<Any?>): Any? = "done"
    }

    @Test
    fun startCoroutineResumesCompletionOrReportsFailure() {
        val results = ArrayList<Result<Any?>>()
        val completion = object : Continuation<Any?> {
            override val context = EmptyCoroutineContext
            override fun resumeWith(result: Result<Any?>) { results.add(result) }
        }
        TypefaceCompatBase.startCoroutine(Block(null, false), completion, completion)
        assertEquals(listOf(Result.success<Any?>("done")), results)
        val thrown = runCatching { TypefaceCompatBase.startCoroutine(Block(null, true), completion, completion) }.exceptionOrNull()
        assertEquals("create", thrown!!.message)
        assertSame(thrown, results[1].exceptionOrNull())
    }

    @Test
    fun singleElementContextAnswersOnlyItsKey() {
        val element = Element()
        assertSame(EmptyCoroutineContext, TypefaceCompatBase.minusKey(element, Key))
        assertSame(element, TypefaceCompatBase.minusKey(element, object : CoroutineContext.Key<Element> {}))
        assertSame(element, TypefaceCompatBase.getElementOrNull(element, Key))
        assertNull(TypefaceCompatBase.getElementOrNull(element, object : CoroutineContext.Key<Element> {}))
    }
}
