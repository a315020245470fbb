/*
 * A zero-argument property reference whose value is the simple class name of its bound receiver;
 * computeReflected passes it to Reflection.property0 for reflective use.
 */
package app.coroutines.internal

import kotlin.jvm.internal.PropertyReference0Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KCallable

class SimpleNameReference(any: Any?, owner: Class<*>?, name: String?, signature: String?) : PropertyReference0Impl(any, owner, name, signature, 0) {
        override fun invoke(): Any = receiver.javaClass.simpleName

        public override fun computeReflected(): KCallable<*> = Reflection.property0(this)
}
