package app.features

/**
 * Feature toggle which disables a feature.
 */
class DisabledFeatureToggle : FeatureToggle {
    /**
     * Always returns false and checks no configuration.
     */
    override fun isEnabled(): Boolean = false
}
