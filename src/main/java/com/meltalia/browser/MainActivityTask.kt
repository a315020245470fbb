package com.meltalia.browser

import io.flutter.embedding.engine.FlutterEngine

import kotlin.jvm.internal.o
import kotlin.jvm.internal.p_2

/**
 * Holds what the hook needs until a() runs it.
 */
class MainActivityTask(
	@JvmField val flutterEngine: FlutterEngine,
	@JvmField val tag: p_2,
	@JvmField val activity: o,
	@JvmField val reason: LongArray,
	@JvmField val mainActivity: MainActivity
) : T0.a_2<Any?> {
	override fun a(): Any? {
		val prefs = reason
		val context = mainActivity
		// The reason array is passed in the prefs position.
		return MainActivity.hookPlatformViewRegistry(flutterEngine, tag, activity, prefs, context)
	}
}
