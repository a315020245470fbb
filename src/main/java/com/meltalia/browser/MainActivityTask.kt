package com.meltalia.browser

import io.flutter.embedding.engine.FlutterEngine

import kotlin.jvm.internal.Ref

/**
 * Holds what the hook needs until invoke() runs it.
 */
class MainActivityTask(
	@JvmField val flutterEngine: FlutterEngine,
	@JvmField val tag: Ref.ObjectRef<Any?>,
	@JvmField val activity: Ref.ObjectRef<Any?>,
	@JvmField val reason: LongArray,
	@JvmField val mainActivity: MainActivity
) : () -> Any? {
	override fun invoke(): Any? {
		val prefs = reason
		val context = mainActivity
		// The reason array is passed in the prefs position.
		return MainActivity.hookPlatformViewRegistry(flutterEngine, tag, activity, prefs, context)
	}
}
