// Stand-ins for the OAID library's interfaces: IOAID is one vendor's ID service, IGetter receives its answer.
package com.github.gzuliyujiang.oaid

interface IGetter {
    fun onOAIDGetComplete(result: String)
    fun onOAIDGetError(error: Exception)
}

interface IOAID {
    fun supported(): Boolean
    fun doGet(getter: IGetter)
}
