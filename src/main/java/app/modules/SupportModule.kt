/*
 * Provides the SupportOptionsPresenter as a SupportContactPresenter built from the analytics
 * tracker and a SupportContactSource.
 */
package app.modules

import analytics.AnalyticsTracker
import app.onboarding2.SupportContactPresenter
import app.onboarding2.SupportOptionsPresenter
import contact.SupportContactSource
import dagger.Module
import dagger.Provides

@Module
class SupportModule {

    /**
     * Unscoped, so every injection gets a new SupportContactPresenter.
     */
    @Provides
    fun createSupportPresenter(analytics: AnalyticsTracker,
                               supportRepository: SupportContactSource): SupportOptionsPresenter {

        return SupportContactPresenter(analytics, supportRepository)
    }
}
