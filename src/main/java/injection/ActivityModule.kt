package injection

import app.common2.StatsModel
import app.stats.SpendStatsPresenter
import app.stats.SpendStatsPresenterImpl
import io.reactivex.Scheduler

/**
 * Provides the spending trends screen's presenter, which reads the stats model and delivers on
 * the UI scheduler.
 */
class ActivityModule {

    fun provideSpendStatsPresenter(statsModel: StatsModel, uiScheduler: Scheduler): SpendStatsPresenter =
        SpendStatsPresenterImpl(statsModel, uiScheduler)
}
