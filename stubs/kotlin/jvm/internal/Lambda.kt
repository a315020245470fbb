// Stand-ins for the Kotlin runtime's internal classes under the obfuscated names the app
// compiles against (j_2 lambda base, m_2 bound property reference, q_2 reflection marker,
// d_2 class reference, o / p_2 object references).
package kotlin.jvm.internal

/** Base of generated lambdas: only keeps the arity. */
open class j_2<R>(@JvmField val arity: Int)

/** Bound property reference: the receiver it reads, or q_2.a when unbound. */
abstract class m_2(receiver: Any?, @JvmField val owner: Class<*>?, @JvmField val name: String?, @JvmField val signature: String?) : Z0.a_2 {
    @JvmField
    val receiver: Any = receiver ?: q_2.a

    abstract fun d(): Z0.a_2
}

/** Marker for a reference with no bound receiver. */
object q_2 {
    @JvmField
    val a: Any = Any()
}

/** Class reference: the Java class it stands for. */
class d_2(@JvmField val a: Class<*>)

/** Object reference cells: each holds one value. */
class o {
    @JvmField
    var a: Any? = null
}

class p_2 {
    @JvmField
    var a: Any? = null
}
