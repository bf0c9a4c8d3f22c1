/*
 * Dagger module that builds the LaunchPresenter. It combines repositories, stores, a scheduler and
 * helpers from the graph with the Activity, Navigation and optional route code passed to the
 * module's constructor. Two feature flags are read from the StateSource when the presenter is
 * provided and are passed as booleans. The StateSource itself is also passed on.
 */
package launch.di

import accounts.AccountRepository
import analytics.AnalyticsTracker
import android.app.Activity
import app.featureflags.FeatureFlag
import app.auth.UserRepository
import app.cards2.InAppCardRepository
import app.common.PreferenceStore2
import app.common.StateSource
import app.core.NtbSessionStore
import app.currency.CountryLookup
import app.navigation.IntentFactory
import app.notification2.NotificationRepository
import app.security.EncryptedRepository
import app.stub.ShortcutProvider
import app.targetroute.TargetRouteStore
import dagger.Module
import dagger.Provides
import launch.LaunchPresenter
import launch.LaunchPresenterImpl
import launch.Navigation
import io.reactivex.Scheduler

@Module
class NavigationModule(
        private val activity: Activity,
        private val navigation: Navigation,
        private val routeCode: String?
) {
    /**
     * The constructor values tie each module instance to one Activity; routeCode may be null and
     * is passed through unchanged.
     */
    @Provides
    fun provideMainNavigator(
            userModel: UserRepository,
            sessionManager: NtbSessionStore,
            remoteConfig: PreferenceStore2,
            targetRouteRepository: TargetRouteStore,
            accountsRepository: AccountRepository,
            notificationRepository: NotificationRepository,
            androidPayRepository: InAppCardRepository,
            tempRepository: EncryptedRepository,
            analytics: AnalyticsTracker,
            uischeduler: Scheduler,
            shortcutProvider: ShortcutProvider,
            featureFlagManager: StateSource,
            locationProvider: CountryLookup,
            mBankingAppNavigator: IntentFactory
    ): LaunchPresenter {
        // Arguments are positional, so their order must match the LaunchPresenterImpl constructor;
        // the two flag values are fixed here, so a flag change after provision does not reach
        // them.
        return LaunchPresenterImpl(activity, userModel, sessionManager, remoteConfig,
                targetRouteRepository, accountsRepository, androidPayRepository,
                notificationRepository, tempRepository, navigation, routeCode, analytics, uischeduler, shortcutProvider,
                featureFlagManager.isAllowed(FeatureFlag.PUSH_NOTIFICATION_TO_TRANSACTION_DETAILS.key),
                featureFlagManager.isAllowed(FeatureFlag.NTB.key),
                locationProvider,
                featureFlagManager,
                mBankingAppNavigator
        )
    }
}
