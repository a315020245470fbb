// Stand-in for kotlin.NoWhenBranchMatchedException.
package H0

class c_2 : RuntimeException()
