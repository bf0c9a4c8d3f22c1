package app.features

/**
 * Switches one feature (the debug menu) on or off for the whole app.
 */
interface FeatureToggle {
    fun isEnabled(): Boolean
}
