/*
 * Holds the disclaimer display settings given at construction and builds a
 * BiometricSettingsPresenter by combining them with the runtime dependencies passed to
 * createPresenter. createTracker separately returns a CryptographyManagerImpl built with the
 * analytics tracker. Each call to either method constructs a new instance.
 */
package offers.disclaimer

import analytics.AnalyticsTracker
import app.auth.UserRepository
import app.common.PreferenceStore2
import app.crypto.CryptographyManager
import app.crypto.CryptographyManagerImpl
import app.login.BiometricPresenterBase
import app.login.BiometricSettingsPresenter
import io.reactivex.Scheduler

class DisclaimerPresenterFactory(
    private val showDisclaimer: Boolean,
    private val showHeader: Boolean,
    private val titleKey: String?,
    private val bodyKey: String?,
    disclaimerRemoteConfigName: String
) {
    /**
     * Passed on to the presenter as its remote config name.
     */
    private val disclaimerConfigName = disclaimerRemoteConfigName

    fun createTracker(analytics: AnalyticsTracker): CryptographyManager = CryptographyManagerImpl(analytics)

    fun createPresenter(
        uiScheduler: Scheduler,
        analytics: AnalyticsTracker,
        userModel: UserRepository,
        remoteConfig: PreferenceStore2
    ): BiometricPresenterBase {
        // Runtime dependencies come first, followed by the stored config name, flags and optional
        // title and body keys in this order.
        return BiometricSettingsPresenter(userModel,
            analytics,
            uiScheduler,
            remoteConfig,
            disclaimerConfigName,
            showDisclaimer,
            showHeader,
            titleKey,
            bodyKey)
    }
}
