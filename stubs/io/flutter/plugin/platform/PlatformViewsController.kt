// Stand-in for Flutter's platform views controller (host): holds the registry hooked into it; b detaches it.
package io.flutter.plugin.platform

class PlatformViewsController {
    @JvmField
    var registry: Any? = null

    companion object {
        @JvmStatic
        fun b(controller: PlatformViewsController?) {
            controller!!.registry = null
        }
    }
}
