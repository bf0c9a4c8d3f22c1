package ssl

import app.common.StateSource
import io.reactivex.Observable

class FeatureFlagSslModel(
        private val featureFlagManager: StateSource,
        private val featureFlagNameUseSsl: String
) : SslModel {

    /**
     * Not cached: each read asks the flag source, so changes show up on the next access.
     */
    override val isSslEnabled: Boolean
        get() = featureFlagManager.isAllowed(featureFlagNameUseSsl)

    // Maps every state change to the current flag value and emits only when it changes
    override fun watchUseSsl(): Observable<Boolean> {
        return featureFlagManager.observeState().map { isSslEnabled }.distinctUntilChanged()
    }

    override fun refresh() {
        featureFlagManager.reset()
    }
}
