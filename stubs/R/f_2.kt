// Stand-in for the profile installer's diagnostics callback: h(code, data) receives each result.
package R

interface f_2 {
    fun h(code: Int, data: Any?)
}
