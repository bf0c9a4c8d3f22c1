/*
 * Builds the navigation drawer presenter by passing the given repositories, schedulers and session
 * store into a DrawerPresenter. It hands over four feature flag keys for the presenter to use. It
 * also reads two other flags once from the state source, so their values stay fixed for that
 * presenter instance. No state is kept between calls, and each call returns a new presenter.
 */
package app.feedback.factory

import analytics.AnalyticsTracker
import app.account.openaccount.OpenAccountApi
import app.auth.AppSetUpRepository
import app.auth.UserRepository
import app.common.StateSource
import app.core.NtbSessionStore
import app.featureflags.FeatureFlag
import app.geofence.TripDataSource
import app.npp.PayIdRepository
import au.com.valrevan.repository.feedback.model.FeedbackRepository
import contact.SupportContactSource
import drawer.DrawerPresenter
import drawer.NavigationDrawerPresenter
import offers2.ProductOfferRepository
import io.reactivex.Scheduler

class FeedbackPresenterFactory {
    /**
     * Arguments are positional and follow DrawerPresenter's constructor order, not this method's
     * parameter order: nppRepository comes before appVersion, and feedbackRepository comes after
     * offersRepository. Reorder them with care.
     */
    fun createPresenter(
            analytics: AnalyticsTracker,
            userModel: UserRepository,
            uiScheduler: Scheduler,
            ioScheduler: Scheduler,
            sessionManager: NtbSessionStore,
            featureFlagManager: StateSource,
            appVersion: String,
            feedbackRepository: FeedbackRepository,
            openAccountsModel: OpenAccountApi,
            accountSetUpRepository: AppSetUpRepository,
            nppRepository: PayIdRepository,
            tripRepository: TripDataSource,
            offersRepository: ProductOfferRepository,
            supportRepository: SupportContactSource
    ): NavigationDrawerPresenter = DrawerPresenter(
        analytics,
        userModel,
        uiScheduler,
        ioScheduler,
        sessionManager,
        featureFlagManager,
        nppRepository,
        appVersion,
        openAccountsModel,
        accountSetUpRepository,
        DrawerPresenter.FeatureFlagNames(
            FeatureFlag.OPEN_ACCOUNT.key,
            FeatureFlag.MANAGE_MULTIPLE_USER_ACCOUNTS.key,
            FeatureFlag.PRODUCT_OFFERS.key,
            FeatureFlag.CONTACT_US.key),
        tripRepository,
        offersRepository,
        feedbackRepository,
        featureFlagManager.isAllowed(FeatureFlag.WHATS_NEW.key),
        featureFlagManager.isAllowed(FeatureFlag.BROWSER_REGISTRATION.key),
        supportRepository
    )

}
