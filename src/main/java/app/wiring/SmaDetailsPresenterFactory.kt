/*
 * Captures smaCode, smaAmount and accountId when constructed, then on each createPresenter call
 * combines them with the supplied repository, schedulers, analytics and error handler into a new
 * SmaDetailsPresenter exposed as TransferPresenter. Presenters share no state through the factory.
 */
package app.wiring

import analytics.AnalyticsTracker
import app.error.DefaultErrorHandler
import app.wealth.details.TransferPresenter
import app.wealth.details.SmaDetailsPresenter
import app.wealth.repo.WealthRepository
import io.reactivex.Scheduler
import java.math.BigDecimal

class SmaDetailsPresenterFactory(
    private val smaCode: String,
    private val smaAmount: BigDecimal,
    private val accountId: String
) {

    fun createPresenter(
        weathRepository: WealthRepository,
        uiScheduler: Scheduler,
        ioScheduler: Scheduler,
        analytics: AnalyticsTracker,
        errorHandler: DefaultErrorHandler
    ): TransferPresenter = SmaDetailsPresenter(smaCode, smaAmount, accountId, weathRepository, uiScheduler, ioScheduler, analytics, errorHandler)
}
