/*
 * Loads the reports available for an optional account from ReportService and shows them as
 * bottom-sheet items on a ContentView. onAttach calls loadReports, whose Single result goes
 * through applyItems into items. onReportSelected turns a list position into a report id through
 * BottomSheetItems and asks the view to show account details for that report type. A failed load
 * hides loading and, if the error has a message, shows it and finishes.
 */
package report.options.presenter

import analytics.AnalyticsTracker
import app.list.diff.ItemDiffer
import app.presenter.view.ContentView
import app.reactive.SwallowingSingleObserver
import app.reports.items.BottomSheetItems
import app.ui.GenerateReportRequest
import app.ui.SelectReportScreen
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.repository.accounts.model.Account
import io.reactivex.Scheduler
import reports.ReportService
import io.reactivex.disposables.Disposable

@Suppress("UNCHECKED_CAST")
internal class DefaultReportsPresenter(private val reportsRepository: ReportService,
                                       private val uiScheduler: Scheduler,
                                       private val analytics: AnalyticsTracker,
                                       private val layoutManager: BottomSheetItems,
                                       private val account: Account?) : ReportsPresenter() {

    private val itemDiffer = ItemDiffer()

    /**
     * Holds the rows currently shown; onReportSelected resolves positions against this list.
     */
    private val items = ArrayList<BaseItem<*, *>>()

    init {
        analytics.trackScreenView(SelectReportScreen())
    }

    private fun loadReports() {
        // No request is made without an attached view.
        if (!isViewAttached()) {
            return
        }
        view?.showError()
        // account may be null and is passed through unchanged.
        reportsRepository.getAvailableReports(account)
                .map {layoutManager.buildBottomSheetItems(it)}
                .observeOn(uiScheduler)
                .subscribe(object : SwallowingSingleObserver<List<BaseItem<*, *>>>(analytics) {
                    override fun onSuccess(items : List<BaseItem<*, *>>) {
                        this@DefaultReportsPresenter.view?.hideLoading()
                        this@DefaultReportsPresenter.applyItems(items)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        this@DefaultReportsPresenter.view?.hideLoading()
                        // An error without a message only hides loading, and nothing else is
                        // shown.
                        e.message?.let {this@DefaultReportsPresenter.view?.showMessageAndFinish(it)  }
                    }

                    override fun onSubscribe(d: Disposable) {
                        addToComposite(d)
                    }
                })
    }

    // The first result fills the list directly, later ones are diffed against it
    private fun applyItems(list: List<BaseItem<*, *>>) {
        // If the first result is empty, items stays empty, so the next result also takes this
        // direct path.
        if(items.isEmpty()){
            items.addAll(list)
            view?.updateContent(list)
        }
        else{
            // When the view is detached, the later result is dropped.
            view?.let { itemDiffer.applyDiff(items, list, it.smootherImpl) }
        }
    }

    override fun onReportSelected(position: Int) {
        if (!isViewAttached()) {
            return
        }
        // Positions with no id are ignored.
        layoutManager.getItemId(items, position)?.let {
            // The same id drives both the report type lookup and the analytics event.
            val reportType = reportsRepository.getReportType(it)
            analytics.trackEvent(GenerateReportRequest(it))
            // Passes the constructor's account, which may be null.
            view?.showAccountDetails(reportType, account)
        }
    }

    override fun onDismiss() {
        if (!isViewAttached()) {
            return
        }
        view?.hideLoading()
    }

    override fun onAttach(view: ContentView) {
        super.onAttach(view)
        // Every attach reloads; once items is filled, reloads are diffed.
        loadReports()
    }

    override fun onDetach() {
        view?.hideLoading()
        super.onDetach()
    }
}
