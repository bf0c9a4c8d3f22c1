/*
 * Holds fixed screen settings and combines them with the analytics, feature-flag source and
 * support contact source passed in. It builds an UnlockMacPresenter and returns it as a
 * BaseUnlockMacPresenter.
 */
package app.support

import analytics.AnalyticsTracker
import app.common.StateSource
import contact.SupportContactSource
import hq.BaseUnlockMacPresenter
import hq.UnlockMacPresenter

class SupportPresenterFactory(
    private val showUnlockMacScreen: Boolean,
    private val supportEmail: String?,
    private val featureFlagName: String
) {
    fun createPresenter(
        analytics: AnalyticsTracker,
        featureFlagManager: StateSource,
        supportRepository: SupportContactSource
    ): BaseUnlockMacPresenter {
        // A null support email is passed on as an empty string through orEmpty().
        return UnlockMacPresenter(
            analytics,
            supportRepository,
            featureFlagManager,
            featureFlagName,
            showUnlockMacScreen,
            supportEmail.orEmpty()
        )
    }
}
