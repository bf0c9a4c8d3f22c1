/*
 * Provides the dashboard's NotificationPresenter as an AlertsPresenter. Dagger supplies the
 * repositories, the UI scheduler, the tracker, the StateSource and the model named
 * "DashboardModel". The NTB and BSA feature flags are read from the StateSource at the moment the
 * presenter is provided.
 */
package app.dashboard4

import accounts.AccountRepository
import analytics.AnalyticsTracker
import app.alerts.AlertsPresenter
import app.alerts.NotificationPresenter
import app.common.StateSource
import app.featureflags.FeatureFlag
import app.notification2.NotificationRepository
import app.time.TimeSource
import au.com.valrevan.dashboard.model.DashboardModel
import dagger.Module
import dagger.Provides
import offers2.ProductOfferRepository
import javax.inject.Named
import io.reactivex.Scheduler

/**
 * Module providing the dashboard's notification presenter.
 */
@Module
class DashboardModule {
    @Provides
    fun provideDashboardPresenter(
        notificationRepository: NotificationRepository,
        kronosRepository: TimeSource,
        accountsRepository: AccountRepository,
        offersRepository: ProductOfferRepository,
        uiScheduler: Scheduler,
        analytics: AnalyticsTracker,
        featureFlagManager: StateSource,
        @Named("DashboardModel") dashboardModel: DashboardModel
    ): NotificationPresenter {
        // Both flags are passed in position after analytics, NTB before BSA. Swapping these
        // arguments would swap the features they control in AlertsPresenter.
        val ntbFeatureFlag = featureFlagManager.isAllowed(FeatureFlag.NTB.key)
        val txnFeatureFlag = featureFlagManager.isAllowed(FeatureFlag.BSA.key)
        return AlertsPresenter(
            notificationRepository, kronosRepository, accountsRepository, offersRepository,
            uiScheduler, analytics, ntbFeatureFlag, txnFeatureFlag, dashboardModel
        )
    }
}
