// Stand-in for the file picker plugin's delegate: holds its pending method channel result a.
package com.mr.flutter.plugin.filepicker

import io.flutter.plugin.common.MethodChannel

class j_2(@JvmField val a: MethodChannel.Result)
