package app.mfa.injection

import analytics.AnalyticsTracker
import app.mfa2.CountdownPresenter
import app.mfa2.MfaBasePresenter
import app.time.TimeSource
import p00.u_2

/**
 * Both durations are in milliseconds, fixed per factory, and passed unchanged to every
 * CountdownPresenter it builds.
 */
class KronosTimeFactory(private val intervalMillis: Long, private val timeoutMillis: Long){
    fun createKronosTimeUseCase(uiScheduler: u_2, ioScheduler: u_2,
                                analytics: AnalyticsTracker, kronosRepository: TimeSource): MfaBasePresenter =
            CountdownPresenter(uiScheduler, ioScheduler, analytics, intervalMillis, timeoutMillis, kronosRepository)
}
