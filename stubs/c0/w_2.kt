// Stand-in for the WebView support library's provider factory adapter.
package c0

import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface

interface w_2 {
    fun c(): Array<String>
    fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface
    fun getStatics(): StaticsBoundaryInterface
}
