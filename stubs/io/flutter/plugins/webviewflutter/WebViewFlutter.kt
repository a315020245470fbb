// Stand-ins for the webview_flutter plugin (host side): InstanceManager.a releases the instances marked
// finalized, JavaScriptChannel.a hands a page's message to the channel.
package io.flutter.plugins.webviewflutter

class InstanceManager {
    @JvmField
    val instances = HashMap<Long, Any>()
    @JvmField
    val finalized = ArrayList<Long>()

    companion object {
        @JvmStatic
        fun a(manager: InstanceManager?) {
            manager!!.finalized.forEach { manager.instances.remove(it) }
            manager.finalized.clear()
        }
    }
}

class JavaScriptChannel(@JvmField val name: String) {
    @JvmField
    val messages = ArrayList<String?>()

    companion object {
        @JvmStatic
        fun a(channel: JavaScriptChannel?, message: String?) {
            channel!!.messages.add(message)
        }
    }
}
