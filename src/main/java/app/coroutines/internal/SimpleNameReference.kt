package app.coroutines.internal

class SimpleNameReference(any: Any?, owner: Class<*>?, name: String?, signature: String?) : kotlin.jvm.internal.m_2(any, owner, name, signature), T0.a_2<Any?> {
        /**
         * The simple name of the receiver's runtime class, for example "String" for a String
         * receiver.
         */
        override fun a(): Any = receiver.javaClass.simpleName

        public override fun d(): Z0.a_2 {
            kotlin.jvm.internal.q_2.a.javaClass
            return this
        }
}
