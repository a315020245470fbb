package webkit

import android.webkit.WebView

object WebViewClassLoader {
    /**
     * The class loader of the WebView implementation (API 28+).
     */
    @JvmStatic
    fun fromWebView(): ClassLoader = WebView.getWebViewClassLoader()
}
