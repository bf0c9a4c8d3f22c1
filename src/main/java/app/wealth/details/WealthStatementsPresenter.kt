/*
 * Shows the statements of the account held by accountProvider and opens a statement as a PDF when
 * it is tapped. On attach, loadInitialStatements subscribes to fetchStatements; each ModelWrapper
 * is mapped to items on ioScheduler and shown on uiScheduler, first as a whole list and afterwards
 * through ItemDiffer. The refresh path, onItemSelected, calls updateBeneficiaries for the same
 * account and only handles the swipe-refresh indicator and errors. Tapping a statement downloads
 * it through StatementRepository with a StatementDownloadObserver, which releases the previous
 * download handle and drives the progress dialog.
 */
package app.wealth.details

import au.com.valrevan.banking.wealth.view.item.WealthStatementItem
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.recyclerview.item.ErrorTryAgainItem
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.wealth.model.statements.WealthStatement
import au.com.valrevan.repository.wealth.model.statements.WealthStatements
import au.com.valrevan.ui.Accounts.model.transaction.EmptyTransactionsItem
import au.com.valrevan.view.item.LastRefreshItem
import app.common.ModelWrapper
import app.common.isUpToDate
import app.error.InsuranceErrorHandler
import app.reactive.SwallowingObserver
import app.reactive.requireValue
import app.util.containsErrorTryAgain
import app.statement2.StatementRepository
import app.wealth.repo.WealthRepository
import app.wealth.history.AttachmentView
import app.wealth.menu.WealthScreenTitles
import app.list.diff.ItemDiffer
import analytics.AnalyticsTracker
import files.FileEntry
import listindex.isValidIndex
import com.valrevan.service.api.makeUserFriendly

/**
 * Presents a list of wealth statements.
 */
class WealthStatementsPresenter(
    private val wealthRepository: WealthRepository,
    private val statementModel: StatementRepository,
    private val accountProvider: reactive.subject.BehaviorSubject<Account>,
    private val uiScheduler: io.reactivex.Scheduler,
    private val ioScheduler: io.reactivex.Scheduler,
    private val analytics: AnalyticsTracker,
    private val errorHandler: InsuranceErrorHandler
) : SelectionPresenter() {

    /**
     * Handle of the refresh started by onItemSelected, checked so that a refresh in progress is
     * not started twice.
     */
    private var loadSubscription: io.reactivex.disposables.Disposable? = null
    /**
     * Handle of the current PDF download, replaced by each new download in
     * StatementDownloadObserver.onSubscribe.
     */
    private var downloadSubscription: io.reactivex.disposables.Disposable? = null
    private val listDiffer = ItemDiffer()
    /**
     * Items last shown, used for the first-list check in updateItems and to resolve tapped
     * positions in onClick.
     */
    private val items = arrayListOf<BaseItem<*, *>>()

    init {
        // Tracked once per presenter instance, at construction rather than on each attach.
        analytics.trackScreenView(WealthScreenTitles.StatementsEntry())
    }

    override fun onItemSelected() {
        if (loadSubscription.isSubscribed()) {
            return
        }

        // The account id is read at call time, so the refresh uses the subject's current account;
        // completion only hides the swipe-refresh indicator.
        loadSubscription = subscribe(
            input = wealthRepository.updateBeneficiaries(accountProvider.requireValue().id).observeOn(uiScheduler),
            onError = ::forwardError,
            onComplete = { currentView()?.hideSwipeRefreshLayout() }
        )
    }

    override fun onAttach(view: AttachmentView) {
        super.onAttach(view)
        loadInitialStatements()
    }

    private fun loadInitialStatements() {
        // The progress bar is shown here, while the stream only hides the swipe-refresh layout
        // once an emission reports a backend call.
        view?.showProgressBar()
        wealthRepository.fetchStatements(accountProvider.requireValue().id)
            .observeOn(uiScheduler)
            .doOnNext {
                if (it.hasBackendCallBeenMade()) {
                    currentView()?.hideSwipeRefreshLayout()
                }
            }
            .observeOn(ioScheduler)
            .map(::mapStatements)
            .observeOn(uiScheduler)
            .subscribe(object : SwallowingObserver<ArrayList<BaseItem<*, *>>>(analytics) {
                override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
                    addToComposite(d)
                }

                override fun onNext(items: ArrayList<BaseItem<*, *>>) {
                    // Emissions after detach are dropped; an error item, which buildItems places
                    // first, makes the list scroll to the top.
                    if (!isViewAttached()) return

                    updateItems(items)
                    currentView()?.let {
                        if (items.containsErrorTryAgain()) {
                            it.scrollBackToTop()
                        }
                    }
                }
            })
    }

    private fun mapStatements(t: ModelWrapper<WealthStatements>): ArrayList<BaseItem<*, *>> {
        return buildItems(t)
    }

    override fun onClick(position: Int) {
        if (isViewAttached() && items.isValidIndex(position)) {
            // An error item retries through onItemSelected, a statement item starts a download,
            // and any other item does nothing.
            when (items[position]) {
                is ErrorTryAgainItem -> {
                    view?.showProgressBar()
                    onItemSelected()
                }
                is WealthStatementItem -> {
                    val item = items[position]
                    // items[position] is read again here, so the explicit cast is still needed
                    // even though the when branch matched the type.
                    downloadStatement((item as WealthStatementItem).item)
                }
            }
        }
    }

    override fun onDetach() {
        // The download observer's callbacks return early once the view is detached, so an open
        // progress dialog is hidden here, before the superclass detach runs.
        view?.hideProgressDialog()
        super.onDetach()
    }

    private fun downloadStatement(statement: WealthStatement) {
        if (!isViewAttached()) {
            return
        }

        statementModel.getStatementPdf(statement.id, statement.statementPdfUrl)
            .observeOn(uiScheduler)
            .subscribe(StatementDownloadObserver(analytics))
    }

    /**
     * A new instance is used for each download; entry holds the last file delivered and is read on
     * completion.
     */
    private inner class StatementDownloadObserver(analytics: AnalyticsTracker) :
        SwallowingObserver<FileEntry>(analytics) {

        private var entry: FileEntry? = null

        override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
            // Releases the previous download before storing the new handle, then shows the
            // progress dialog along with this handle.
            unsubscribeDownload(downloadSubscription)
            downloadSubscription = d
            addToComposite(downloadSubscription!!)
            currentView()?.showProgressDialog(loadingTittle = null, d)
        }

        override fun onNext(result: FileEntry) {
            if (!isViewAttached()) {
                return
            }
            entry = result
        }

        override fun onComplete() {
            if (!isViewAttached()) {
                return
            }
            // Opens folderName/fileName of the last received entry as application/pdf, then closes
            // the dialog; after detach nothing happens here, because onDetach has already hidden
            // the dialog.
            currentView()?.callIntentOpenAttachment(
                "${entry!!.folderName}/${entry!!.fileName}",
                "application/pdf"
            )

            currentView()?.hideProgressDialog()
        }

        override fun onError(e: Throwable) {
            // super.onError runs first, even when detached; the message then comes from
            // errorHandler.getErrorMessage rather than from the makeUserFriendly used elsewhere in
            // this class.
            super.onError(e)

            if (!isViewAttached()) {
                return
            }

            val message = errorHandler.getErrorMessage(e)
            currentView()?.showSnackBarMessage(message)
            currentView()?.hideProgressDialog()
        }
    }

    private fun unsubscribeDownload(subscription: io.reactivex.disposables.Disposable?) {
        unSubscribe(subscription)
    }

    /**
     * Builds items in this order: an error item if the wrapper has a throwable, then a
     * last-refresh item if the data is stale, then one item per statement carrying the same
     * freshness flag. With neither a model nor an error, the list is empty.
     */
    private fun buildItems(t: ModelWrapper<WealthStatements>): ArrayList<BaseItem<*, *>> {
        val statementList = ArrayList<BaseItem<*, *>>()
        val (wealthStatements, throwable) = t
        throwable?.let {
            statementList.add(
                ErrorTryAgainItem(
                    "loading",
                    it.makeUserFriendly(errorHandler)
                )
            )
        }
        if (wealthStatements != null) {
            val cached = wealthStatements.isUpToDate()
            if (!cached) {
                statementList.add(
                    LastRefreshItem(
                        wealthStatements.timeReceived
                    )
                )
            }
            statementList.addAll(
                wealthStatements.statements.map {
                    WealthStatementItem(
                        wealthStatement = it,
                        isUpToDate = cached
                    )
                }
            )
            // The empty state appears only when nothing else was added, that is, data up to date,
            // no error and no statements; stale data with no statements yields just the
            // last-refresh item.
            if (statementList.isEmpty()) {
                statementList.add(
                    EmptyTransactionsItem(
                        au.com.afg.R.string.account_details_empty_state_title,
                        au.com.afg.wealth.R.string.no_wealth_statements,
                        -1
                    )
                )
            }
        }
        return statementList
    }

    /**
     * Hides the swipe-refresh indicator and reports the refresh error in a snackbar; the list is
     * left unchanged.
     */
    private fun forwardError(throwable: Throwable) {
        currentView()?.hideSwipeRefreshLayout()
        showErrorMessage(throwable)
    }

    private fun showErrorMessage(error: Throwable) {
        view?.showSnackBarMessage(error.makeUserFriendly(errorHandler))
    }

    private fun currentView(): AttachmentView? {
        return view
    }

    private fun updateItems(list: ArrayList<BaseItem<*, *>>) {
        // The first non-empty list is stored and posted whole, and later lists go through
        // listDiffer.applyDiff with the stored items and the view's getSmootherImpl().
        if (items.isEmpty()) {
            items.addAll(list)
            view?.updateContent(list)
        } else {
            view?.let {
                listDiffer.applyDiff(items, list, it.getSmootherImpl())
            }
        }
    }
}
