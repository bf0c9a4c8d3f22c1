/*
 * Loads spending statistics for a category and shows them in the attached view. loadSpendStats
 * computes date strings, requests the stats and delivers the result on the UI scheduler. The
 * subscription is kept so onDetach can dispose it before clearing the view. Callbacks check for an
 * attached view because results can arrive after detaching. openSearch starts a search for the
 * last 30 days, and onRetry closes the screen.
 */
package app.stats

import android.os.Bundle
import app.common2.StatsModel
import app.email.view.UpdateEmailView
import app.reactive.SwallowingSingleObserver
import util.addDays
import app.util.format
import au.com.valrevan.repository.stats.model.Stats
import au.com.valrevan.ui.search.view.SearchActivity
import java.util.Calendar
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable

class SpendStatsPresenterImpl(
    private val mStatsModel: StatsModel,
    private val mSchedulerUi: Scheduler
) : SpendStatsPresenter {

    private var view: UpdateEmailView? = null
    private var statsSubscription: Disposable? = null

    override fun onAttach(view: UpdateEmailView) {
        this.view = view
    }

    override fun loadSpendStats(category: String) {
        // Each offset starts from its own Calendar instance. Together they give two 30-day spans
        // that count today: today-29 through today, and today-59 through today-30, all formatted
        // as yyyy-MM-dd.
        val calendar = Calendar.getInstance()
        val currentDate = calendar.format("yyyy-MM-dd")
        val calendar29 = Calendar.getInstance()
        val last29Date = addDays(calendar29, -29).format("yyyy-MM-dd")
        val calendar30 = Calendar.getInstance()
        val last30Date = addDays(calendar30, -30).format("yyyy-MM-dd")
        val calendar59 = Calendar.getInstance()
        val last60Date = addDays(calendar59, -59).format("yyyy-MM-dd")

        mStatsModel.getSpendingTrendsForCategory("spend", category, last29Date, currentDate, last60Date, last30Date)
            .observeOn(mSchedulerUi)
            .subscribe(object : SwallowingSingleObserver<Stats>() {
                // Kept so onDetach can cancel the in-flight request.
                public override fun onSubscribe(d: Disposable) {
                    statsSubscription = d
                }

                override fun onSuccess(s: Stats) {
                    // Skips the view when onDetach has already cleared it.
                    if (isViewAttached()) {
                        view!!.showProgress()
                        view!!.showStatistics(s)
                    }
                }

                public override fun onError(e: Throwable) {
                    super.onError(e)
                    // On failure the view dismisses its dialog instead of showing statistics.
                    if (isViewAttached()) {
                        view!!.showProgress()
                        view!!.dismissDialog()
                    }
                }
            })
    }

    override fun openSearch(label: String) {
        // Does nothing without a view or context. The appended " last 30 days" matches the window
        // requested in loadSpendStats.
        view?.getContext()?.let {
            val searchLabel = label + " last 30 days"
            val intent = SearchActivity.newIntent(it, searchLabel)
            view!!.startIntent(intent)
        }
    }

    override fun onDetach() {
        // Disposing stops pending delivery, and clearing the view turns any late callback into a
        // no-op.
        disposeSafely(statsSubscription)
        view = null
    }

    override fun saveInstanceState(outState: Bundle) {

    }

    override fun restoreInstanceState(bundle: Bundle?) {
    }

    override fun onRetry() {
        // Retry has no effect when detached; otherwise it closes the screen rather than reloading.
        if (!isViewAttached()) {
            return
        }
        view!!.closeScreen()
    }

    private fun isViewAttached(): Boolean {
        return view != null
    }

    private fun disposeSafely(subscription: Disposable?) {
        // Null or already disposed subscriptions are left alone, so repeated detaches are
        // harmless.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose()
        }
    }

    companion object
}
