/*
 * Builds two trusted-browser presenters from the same four dependencies: settings repository,
 * error handler, UI scheduler and analytics. Each method returns a fresh instance behind a
 * different interface, so callers choose the contract they need.
 */
package app.di.security

import analytics.AnalyticsTracker
import app.error.DefaultErrorHandler
import app.registeredapps.SecurityActionPresenter
import app.registeredapps.TrustedBrowsersPresenter
import app.registeredapps.TrustedBrowsersPresenterImpl
import app.registeredapps.TrustedBrowsersPresenter2
import io.reactivex.Scheduler
import securitysettings.data.SecuritySettingsDataSource

class SecurityPresenterProvider {

    fun createSecuritySettingsPresenter(securitySettingsRepository: SecuritySettingsDataSource, channelServiceErrorHandler: DefaultErrorHandler, uiScheduler: Scheduler, analytics: AnalyticsTracker): SecurityActionPresenter {
        // Returns a TrustedBrowsersPresenterImpl typed as SecurityActionPresenter.
        return TrustedBrowsersPresenterImpl(securitySettingsRepository, channelServiceErrorHandler, uiScheduler, analytics)
    }

    fun createSecuritySettingsViewModel(securitySettingsRepository: SecuritySettingsDataSource, channelServiceErrorHandler: DefaultErrorHandler, uiScheduler: Scheduler, analytics: AnalyticsTracker): TrustedBrowsersPresenter2 {
        // Returns a TrustedBrowsersPresenter typed as TrustedBrowsersPresenter2.
        return TrustedBrowsersPresenter(securitySettingsRepository, channelServiceErrorHandler, uiScheduler, analytics)
    }
}
