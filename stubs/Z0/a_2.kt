// Stand-in for kotlin.reflect.KCallable.
package Z0

interface a_2
