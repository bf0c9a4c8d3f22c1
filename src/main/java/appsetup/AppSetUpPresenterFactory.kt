package appsetup

import analytics.AnalyticsTracker
import app.auth.AppSetUpRepository
import app.error.DefaultErrorHandler
import appsetup2.AppSetUpPresenter
import appsetup2.AppSetUpPresenterImpl
import authenticator.AuthAppProvider
import io.reactivex.Scheduler

/**
 * One flowId is fixed per factory, so every presenter it creates runs the same flow.
 */
class AppSetUpPresenterFactory(private val flowId: Int) {

    fun createPresenter(appSetUpRepository: AppSetUpRepository,
                        uiScheduler: Scheduler,
                        analytics: AnalyticsTracker,
                        channelServiceErrorHandler: DefaultErrorHandler,
                        authenticatorSetupRepository: AuthAppProvider): AppSetUpPresenter {

        // The repositories are passed in a different order than createPresenter takes them, and
        // each presenter gets a new AppSetUpLayoutManager built from flowId.
        return AppSetUpPresenterImpl(uiScheduler,
            analytics,
            appSetUpRepository,
            authenticatorSetupRepository,
            AppSetUpLayoutManager(flowId),
            channelServiceErrorHandler)

    }

}
