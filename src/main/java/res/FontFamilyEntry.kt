package res

/**
 * A font family declared in resources.
 */
class FontFamilyEntry
