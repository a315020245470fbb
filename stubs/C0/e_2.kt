// Stand-in for a plugin's reply wrapper: holds the method channel result a.
package C0

import io.flutter.plugin.common.MethodChannel

class e_2(@JvmField val a: MethodChannel.Result)
