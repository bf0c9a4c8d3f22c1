/*
 * Dagger module that binds LandingPresenter to a DefaultLandingPresenter, built from the analytics
 * tracker, intent factory and state source in the graph.
 */
package launch.di

import analytics.AnalyticsTracker
import app.common.StateSource
import app.navigation.IntentFactory
import dagger.Module
import dagger.Provides
import launch.DefaultLandingPresenter
import launch.LandingPresenter

@Module
class BankingNavigationModule {

    /**
     * Unscoped, so Dagger creates a new presenter for each injection request.
     */
    @Provides
    fun provideWelcomeNavigator(
            bankingAppNavigator: IntentFactory,
            analytics: AnalyticsTracker,
            featureFlagManager: StateSource
    ): LandingPresenter {
        return DefaultLandingPresenter(analytics, bankingAppNavigator, featureFlagManager)
    }

}
