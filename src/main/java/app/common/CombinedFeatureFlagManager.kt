/*
 * Routes feature-flag queries to the override store while its pin is enabled and to the remote
 * source otherwise; reset clears both.
 */
package app.common

import io.reactivex.Observable

class CombinedFeatureFlagManager(
    val overrideFeatureFlagManager: PinStore,
    val remoteFeatureFlagManager: StateSource
) : StateSource {

    override fun reset() {
        overrideFeatureFlagManager.reset()
        remoteFeatureFlagManager.reset()
    }

    override fun isAllowed(featureName: String): Boolean =
        if (overrideFeatureFlagManager.isPinEnabled())
            overrideFeatureFlagManager.isAllowed(featureName)
        else
            remoteFeatureFlagManager.isAllowed(featureName)

    /**
     * The source is picked once per call, so existing subscribers keep their stream after the pin
     * changes.
     */
    override fun observeState(): Observable<Boolean> =
        if (overrideFeatureFlagManager.isPinEnabled())
            overrideFeatureFlagManager.observeState()
        else
            remoteFeatureFlagManager.observeState()
}
