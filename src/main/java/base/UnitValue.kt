package base

/**
 * The value a started coroutine is first resumed with.
 */
class UnitValue private constructor() {
    companion object {
        @JvmField
        val INSTANCE = UnitValue()
    }
}
