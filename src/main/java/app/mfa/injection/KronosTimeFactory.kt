/*
 * Keeps one interval and one timeout, both in milliseconds, for its lifetime. It passes them, with
 * the given schedulers, analytics tracker and time source, to each new CountdownPresenter, which
 * it returns as an MfaBasePresenter.
 */
package app.mfa.injection

import analytics.AnalyticsTracker
import app.mfa2.CountdownPresenter
import app.mfa2.MfaBasePresenter
import app.time.TimeSource
import io.reactivex.Scheduler

class KronosTimeFactory(private val intervalMillis: Long, private val timeoutMillis: Long){
    fun createKronosTimeUseCase(uiScheduler: Scheduler, ioScheduler: Scheduler,
                                analytics: AnalyticsTracker, kronosRepository: TimeSource): MfaBasePresenter =
            CountdownPresenter(uiScheduler, ioScheduler, analytics, intervalMillis, timeoutMillis, kronosRepository)
}
