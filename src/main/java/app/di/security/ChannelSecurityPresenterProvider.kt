/*
 * Builds the channel security-level presenter from the repository, error handler, UI scheduler and
 * analytics tracker passed in.
 */
package app.di.security

import analytics.AnalyticsTracker
import app.error.DefaultErrorHandler
import app.registeredapps.SecurityLevelPresenter
import app.registeredapps.SecurityLevelPresenter2
import io.reactivex.Scheduler
import securitysettings.data.SecuritySettingsDataSource

class ChannelSecurityPresenterProvider {

    fun createChannelSecurityPresenter(securitySettingsRepository: SecuritySettingsDataSource, channelServiceErrorHandler: DefaultErrorHandler, uiScheduler: Scheduler, analytics: AnalyticsTracker): SecurityLevelPresenter {
        // A new SecurityLevelPresenter2 is built on every call and returned as its
        // SecurityLevelPresenter type.
        return SecurityLevelPresenter2(securitySettingsRepository, channelServiceErrorHandler, uiScheduler, analytics)
    }

}
