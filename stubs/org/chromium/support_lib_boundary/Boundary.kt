// Stand-ins for the chromium WebView support boundary interfaces; the WebView provider (the host) implements them.
package org.chromium.support_lib_boundary

import java.lang.reflect.InvocationHandler

interface StaticsBoundaryInterface

interface WebkitToCompatConverterBoundaryInterface

interface WebViewProviderFactoryBoundaryInterface {
    fun getSupportedFeatures(): Array<String>
    fun getWebkitToCompatConverter(): InvocationHandler?
    fun getStatics(): InvocationHandler?
}
