package au.com.valrevan.dashboard.model

import timber.log.Timber

/**
 * Logs a failure of the car loan repayments call and falls back to the unchanged dashboard.
 */
internal class CarLoanRepaymentsErrorHandler(
    private val dashboard: Dashboard,
) : (Throwable) -> Dashboard {

    /**
     * The error is logged at debug level only and is never rethrown.
     */
    override fun invoke(throwable: Throwable): Dashboard {
        Timber.d(throwable)
        return dashboard
    }
}
