/*
 * Each invoke passes the same captured objects to MainActivity.hookPlatformViewRegistry and
 * returns its result. The two refs are shared by reference, so anything the hook stores in them is
 * visible to whoever built the task.
 */
package com.meltalia.browser

import io.flutter.embedding.engine.FlutterEngine

import kotlin.jvm.internal.Ref

/**
 * Holds what the hook needs until invoke() runs it.
 */
class MainActivityTask(
	@JvmField val flutterEngine: FlutterEngine,
	@JvmField val controllerRef: Ref.ObjectRef<Any?>,
	@JvmField val activityRef: Ref.ObjectRef<Any?>,
	@JvmField val reason: LongArray,
	@JvmField val mainActivity: MainActivity
) : () -> Any? {
	override fun invoke(): Any? {
		return MainActivity.hookPlatformViewRegistry(flutterEngine, controllerRef, activityRef, reason, mainActivity)
	}
}
