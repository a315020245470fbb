// Stand-in for the OAID library's exception type.
package k0

class d_2(cause: Exception) : Exception(cause)
