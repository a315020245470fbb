// Stand-in for the Flutter engine (the host): its Dart messenger and its platform views controller.
package io.flutter.embedding.engine

import android.content.Context
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.platform.PlatformViewsController

class FlutterEngine(@JvmField val context: Context) {
    @JvmField
    val dartExecutor = BinaryMessenger()
    @JvmField
    val platformViewsController = PlatformViewsController()
}
