/*
 * Drives a screen listing one account's scheduled future payments. When the presenter attaches, it
 * tracks a screen view, loads the account's truncated name as the title, and loads future
 * transactions: it fetches the account, records whether it is read-only, fetches and sorts the
 * future transactions, and turns them into list items that are delivered on the UI scheduler. The
 * first delivered list replaces the content, and later lists are diffed against it. Row selection
 * deletes a payment and then reloads. Item click builds a payment template and opens the edit
 * screen. Both actions depend on canTransact, which only a completed account fetch in
 * loadTransactions can make true.
 */
package app.attachment2

import android.view.View
import au.com.afg.R
import au.com.valrevan.account.view.item.FutureTransactionItem
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.transaction.model.TransactionList
import accounts.AccountDisplayNames
import accounts.AccountRepository
import accountdetails2.TransactionItemsFactory
import analytics.AnalyticsTracker
import app.analytics4.AccountStrings
import app.common.MimeTypeUtils
import app.common.ObservablePreferences
import app.error.ActionErrorHandler
import app.error.DefaultErrorHandler
import app.list.diff.ItemDiffer
import app.payments.PaymentModel
import app.reactive.SwallowingObserver
import app.transaction2.TransactionRepositoryImpl
import app.ui.contract.TelraRioView
import app.sorting.TransactionComparator
import files.FileEntry
import listindex.isIndexOutOfBounds
import payment.navigation.PaymentActivityNavigator
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import screens.SchedulePaymentsScreen
import java.util.Collections
import java.util.concurrent.TimeUnit

class SchedulePaymentsPresenter(
    private val mAccountId: String,
    private val mTransactionModel: TransactionRepositoryImpl,
    private val mAccountsRepository: accounts.AccountRepository,
    private val mUiScheduler: Scheduler,
    private val analytics: AnalyticsTracker,
    private val mErrorHandler: DefaultErrorHandler,
    private val mSchedulePaymentsLayoutManager: TransactionItemsFactory,
    private val mEditPaymentNavigator: PaymentActivityNavigator,
    private val mPaymentErrorHandler: ActionErrorHandler,
    private val mPaymentModel: PaymentModel,
    private val mRepository: ObservablePreferences
) : EditTransactionsBasePresenter() {

    /**
     * Holds the current transaction load, so that a new call to loadTransactions can dispose of
     * the previous load before its own results arrive.
     */
    private var subscription: Disposable? = null
    /**
     * Starts false, so selecting or clicking a row shows the can't-transact message until the
     * account has been fetched and found not to be read-only.
     */
    private var canTransact = false
    private val mItems = arrayListOf<BaseItem<*, *>>()
    private val listUpdater = ItemDiffer()

    /**
     * The onboarding shows only for a non-empty list whose preference flag is still false; the
     * flag is written only after the animation completes.
     */
    private fun shouldShowOnboarding(list: ArrayList<BaseItem<*, *>>) =
        list.size > 0 &&
                !mRepository.getBoolean("KEY_ONBOARDING_SHOWED_SCHEDULED_PAYMENTS_LIST", false)

    /**
     * The first step runs after 800 ms and the second 500 ms later, each switched onto the UI
     * scheduler. The flag is set only in onComplete, so an interrupted chain leaves the onboarding
     * to run again on the next load.
     */
    private fun scheduleItemAnimation(positionToAnimate: Int) {
        // Runs both onboarding animation steps on the row, then stores that the onboarding was shown
        val result = Completable.complete()
            .delay(800, TimeUnit.MILLISECONDS)
            .observeOn(mUiScheduler)
            .doOnComplete { runFirstAnimationStep(positionToAnimate) }
            .delay(500, TimeUnit.MILLISECONDS)
            .observeOn(mUiScheduler)
            .doOnComplete { runSecondAnimationStep(positionToAnimate) }
        result.subscribe(analytics, onComplete = {
            mRepository.putBoolean("KEY_ONBOARDING_SHOWED_SCHEDULED_PAYMENTS_LIST", true)
        })
    }

    private fun runFirstAnimationStep(position: Int) {
        view?.showMessageResource(position)
    }

    private fun runSecondAnimationStep(position: Int) {
        view?.showErrorResource(position)
    }

    /**
     * While mItems is empty, the whole list is pushed to the view. Because an empty first result
     * leaves mItems empty, the next load also takes this full-replace path.
     */
    private fun updateItems(list: ArrayList<BaseItem<*, *>>) {
        if (mItems.isEmpty()) {
            mItems.addAll(list)
            view?.updateContent(list)
        } else {
            // This needs an attached view, because view!! throws otherwise; the only caller checks
            // isViewAttached first.
            listUpdater.applyDiff(mItems, list, view!!)
        }
    }

    /**
     * Errors are only logged through LogErrorFunction, so a failed name lookup leaves the title
     * unchanged without telling the user.
     */
    private fun loadAccountName() {
        addSubscription(
            mAccountsRepository.getAccount(mAccountId)
                .map(AccountNameFunction)
                .observeOn(mUiScheduler)
                .subscribe({ view?.showTitle(it) }, LogErrorFunction)
        )
    }

    /**
     * Attachments with image extensions open the options view at once. Any other attachment is
     * downloaded, and a dialog with its name and path is shown when the download completes.
     */
    override fun onActionClicked(attachmentId: String, attachmentName: String, accountId: String, viewSelected: View) {
        analytics.trackEvent(AccountStrings.AttachmentActionEvent())

        if (MimeTypeUtils.isImageExtension(attachmentName)) {
            view?.showItemOptions(attachmentId, attachmentName, accountId, viewSelected)

        } else {
            mTransactionModel.downloadAttachmentById(attachmentId, attachmentName, accountId)
                .observeOn(mUiScheduler)
                .subscribe(object : SwallowingObserver<FileEntry>(analytics) {
                    // Keeps the last emitted file. onComplete dereferences it with !!, so the
                    // download is expected to emit at least one FileEntry before it completes.
                    private var entry: FileEntry? = null
                    override fun onNext(result: FileEntry) {
                        if (!isViewAttached) return
                        entry = result
                    }

                    override fun onComplete() {
                        if (!isViewAttached) return
                        // The path is the folder and file name joined by a slash; for example,
                        // "Downloads" and "a.pdf" give "Downloads/a.pdf".
                        view?.showMessageDialog(
                            entry!!.fileName,
                            entry!!.folderName + "/" + entry!!.fileName
                        )

                        view?.hideProgressDialog()
                    }

                    override fun onError(error: Throwable) {
                        super.onError(error)
                        if (!isViewAttached) return
                        val message = mErrorHandler.getErrorMessage(error)
                        view?.showSnackBarMessage(message)
                        view?.hideProgressDialog()
                    }

                    // The progress dialog is shown as soon as the download subscribes, and the
                    // disposable is added to the presenter's composite.
                    override fun onSubscribe(disposable: Disposable) {
                        view?.showProgressDialog(null, disposable)
                        addToComposite(disposable)
                    }
                })
        }
    }

    /**
     * Out-of-range positions and rows other than FutureTransactionItem are ignored. A successful
     * delete triggers a forced reload through onDoneClicked.
     */
    override fun onPositionSelected(position: Int) {
        if (!isViewAttached || mItems.isIndexOutOfBounds(position)) return
        val item = mItems[position]
        if (item is FutureTransactionItem) {
            if (canTransact) {
                view?.showProgressDialog(null)
                val observable = mPaymentModel.deletePaymentRequest(
                    item.transaction
                ).observeOn(mUiScheduler)
                observable.subscribe(
                    analytics,
                    true,
                    { e ->
                        if (!isViewAttached) return@subscribe
                        view?.hideProgressDialog()
                        val message = mErrorHandler.getErrorMessage(e)
                        view?.showSnackBarMessage(message)
                    },
                    {
                        if (!isViewAttached) return@subscribe
                        view?.hideProgressDialog()
                        onDoneClicked()
                    }
                )
            } else {
                view?.let {
                    it.showSnackBarMessage(it.getResourceString(R.string.can_transact_transaction))
                }
            }
        }
    }

    override fun onDoneClicked() {
        // Forces a refresh so that the list reflects the payment just deleted instead of earlier
        // data.
        loadTransactions(true)
    }

    /**
     * The intent is launched only if the view is still attached when the template arrives;
     * template errors are shown as a snackbar.
     */
    override fun onItemClicked(viewClicked: View?, item: BaseItem<*, *>, position: Int) {
        if (item is FutureTransactionItem) {
            if (canTransact) {

                mPaymentModel.createPaymentTemplateFromSchedulePayment(
                    item.item
                ).observeOn(mUiScheduler).subscribe(analytics, onError = { e ->
                    val message = mErrorHandler.getErrorMessage(e)
                    view?.showSnackBarMessage(message)
                }) { dto ->
                    if (isViewAttached) {
                        // view!! is non-null here because isViewAttached was checked just above.
                        val intent = mEditPaymentNavigator.createPaymentIntent(
                            view!!.getActivity(),
                            dto
                        )
                        view?.launchIntent(intent!!)
                    }
                }
            } else {
                view?.let {
                    it.showSnackBarMessage(it.getResourceString(R.string.can_transact_transaction))
                }
            }
        }
    }

    /**
     * Pipeline: account, then a future-transaction fetch for that account's id and product type,
     * then an in-place sort, then list items, then the UI scheduler. forceRefresh is passed
     * through to the repository fetch.
     */
    fun loadTransactions(forceRefresh: Boolean) {
        view?.showProgressBar()
        val observable = mAccountsRepository.getAccount(mAccountId)
            .flatMapObservable {
                // Read-only accounts can't act on scheduled payments
                canTransact = !it.isReadOnly
                mTransactionModel.getFutureTransactions(
                    forceRefresh,
                    it.id,
                    it.product.productType!!,
                    10000
                )
            }
            .map(SortTransactionsFunction)


        observable
            .map {
                // Items are built before observeOn, so this runs on whichever thread the
                // repository emits on, not necessarily the UI thread.
                mSchedulePaymentsLayoutManager.createItems(it, mAccountsRepository, mTransactionModel)
            }
            .observeOn(mUiScheduler)
            .subscribe(object : SwallowingObserver<ArrayList<BaseItem<*, *>>>(analytics) {
                override fun onNext(newList: ArrayList<BaseItem<*, *>>) {
                    if (!isViewAttached) return
                    view?.hideContent()
                    updateItems(newList)

                    if (shouldShowOnboarding(newList)) {
                        // The second row is animated when there are at least two rows, and
                        // otherwise the first; for example, three rows give position 1 and one row
                        // gives 0.
                        scheduleItemAnimation(if (newList.size > 1) 1 else 0)
                    }
                }

                override fun onError(error: Throwable) {
                    super.onError(error)
                    if (!isViewAttached) return
                    view?.hideContent()
                    val message = mPaymentErrorHandler.getErrorMessage(error)
                    view?.showSnackBarMessage(message)
                }

                // Disposes of the previous load before storing this one, so overlapping refreshes
                // cannot both update the list.
                override fun onSubscribe(disposable: Disposable) {
                    unSubscribe(subscription)
                    subscription = disposable
                    subscription?.let { addToComposite(it) }
                }
            })
    }

    /**
     * super.onAttach runs first so that the view is attached before the loads start and their
     * isViewAttached checks pass.
     */
    override fun onAttach(view: TelraRioView) {
        super.onAttach(view)
        analytics.trackScreenView(SchedulePaymentsScreen())
        loadAccountName()
        loadTransactions(false)
    }

    /**
     * Sorts transactionList in place with TransactionComparator and returns the same
     * TransactionList instance.
     */
    private object SortTransactionsFunction : (TransactionList) -> TransactionList {
        override fun invoke(from: TransactionList): TransactionList {
            Collections.sort(from.transactionList, TransactionComparator())
            return from
        }
    }

    private object LogErrorFunction : (Throwable) -> Unit {
        override fun invoke(from: Throwable) {
            timber.log.Timber.tag("SchedulePaymentsTag").e(from)
        }
    }

    /**
     * Throws if getTruncatedName returns null; that error goes to LogErrorFunction, and no title
     * is shown.
     */
    private object AccountNameFunction : (Account) -> String {
        override fun invoke(from: Account): String {
            return AccountDisplayNames.getTruncatedName(from)!!
        }
    }

    companion object
}
