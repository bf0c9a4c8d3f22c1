/*
 * Drives a notification history list. On attach it subscribes to the repository's history stream,
 * turns each emission into list rows off the UI thread and hands them to the view, sending changes
 * through a differ once rows are already present. Refreshes and push enabling are one-shot calls
 * whose results appear as snackbars, a hidden swipe indicator or the empty state. Taps are
 * resolved by position against the items list, so a retry row restarts a refresh and a
 * notification row can open its transaction.
 */
package app.notifications.presenter

import accounts.AccountRepository
import accounts.AccountFinder.matchesPartially

import analytics.AnalyticsTracker

import app.common.ModelWrapper
import app.common.isUpToDate
import app.error.DefaultErrorHandler
import app.list.diff.ItemDiffer
import app.notification2.NotificationRepository
import notification.NotificationTexts
import app.reactive.SwallowingObserver
import app.reactive.SwallowingSingleObserver

import au.com.afg.R
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.notificationhistory.view.item.NotificationHistoryItem
import au.com.valrevan.recyclerview.item.ErrorTryAgainItem
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.notification.model.NotificationList
import au.com.valrevan.repository.notification.model.canForwardToTransactionDetails
import au.com.valrevan.transaction.view.item.FooterLoadingItem
import au.com.valrevan.transaction.view.item.NoMoreDataItem
import au.com.valrevan.ui.Accounts.model.transaction.EmptyTransactionsItem
import au.com.valrevan.view.item.LastRefreshItem

import com.valrevan.service.api.makeUserFriendly

import listindex.isValidIndex

import option.Option

import io.reactivex.Scheduler

import recycler.list.ListView

import io.reactivex.disposables.Disposable

class NotificationHistoryPresenter(private val notificationRepository: NotificationRepository,
                                   private val accountsRepository: AccountRepository,
                                   private val uiScheduler: Scheduler, private val ioScheduler: Scheduler,
                                   private val analytics: AnalyticsTracker, private val errorHandler: DefaultErrorHandler,
                                   private val transactionDetailsEnabled: Boolean) : NotificationsPresenterBase() {

    /**
     * Holds the refresh request; refreshNotificationHistory checks it before starting another.
     */
    private var subscription: Disposable? = null
    /**
     * Updated from every history emission, and set to null when an emission carries no model.
     */
    private var pagingToken: String? = null
    /**
     * Applies the difference between old and new rows to the view once the list already holds
     * rows.
     */
    private val listSmoother = ItemDiffer()
    /**
     * The view model items. This list is here to detect changes in the new data.
     */
    private val items = arrayListOf<BaseItem<*, *>>()

    /**
     * The screen view is tracked once, when the presenter is built, not on each attach.
     */
    init
    {
        analytics.trackScreenView(NotificationTexts.NotificationHistory())
    }

    /**
     * Loads the account list with the refresh flag false, registers all its accounts for push with
     * the list's JWT, then reports the outcome. The JWT is force-unwrapped inside flatMap, so a
     * null token ends the chain in onError.
     */
    override fun enableNotifications()
    {
        // Without an attached view nothing starts; the callbacks read this.view again because the
        // view may detach before they run.
        val view = view ?: return

        view.showProgressDialog(view.getResourceString(R.string.enabling_notifications))

        // toSingleDefault passes the list on after registration, but ignoreElement then drops it,
        // so the subscriber gets only completion or an error.
        val accounts = accountsRepository.getAccountListOrRefresh(false)
                .flatMap { accountList ->
                    /* Register the accounts for push, then pass the account list on */
                    notificationRepository.registerAccountsToPushNotification(accountList.all, accountList.jwtToken!!).toSingleDefault(accountList)
                }
                .ignoreElement()
                .observeOn(uiScheduler)

        // Both branches hide the progress dialog first, so it cannot stay up after either outcome.
        accounts.subscribe(analytics, onError = { throwable ->
            this.view?.let {
                it.hideProgressDialog()
                it.refreshList()
                it.showSnackBarMessage(errorHandler.getErrorMessage(throwable))
            }
        }, onComplete = {
            this.view?.let {
                it.hideProgressDialog()
                it.showEmptyState()
                it.showSnackBarMessage(
                        it.getResourceString(R.string.notifications_enabled))
            }
        })
    }

    /**
     * Starts a one-shot history update; its subscriber gets no rows, it only hides the swipe
     * indicator and reports errors.
     */
    override fun refreshNotificationHistory()
    {
        /* Do not stack up requests */
        if (subscription.isSubscribed())
        {
            // A refresh still in flight is left to finish, and this call is dropped rather than
            // queued.
            return
        }

        val pushList = notificationRepository.updateNotificationHistory().observeOn(uiScheduler)
        subscription = pushList.subscribe(onError = { error ->
            view?.hideSwipeRefreshLayout()
            showErrorSnackBar(error)
        }, onComplete = {
            view?.hideSwipeRefreshLayout()
        })
    }

    /**
     * Loads the notification subscription state.
     */
    fun loadNotificationsEnabled()
    {
        // Only a known false value refreshes the list; an empty Option or true leaves the view as
        // it is.
        notificationRepository.isUserPushRegistered().observeOn(uiScheduler).subscribe(object : SwallowingSingleObserver<Option<Boolean>>(analytics)
        {
            override fun onSubscribe(disposable: Disposable)
            {
                disposable.addToComposite()
            }

            override fun onSuccess(isEnable: Option<Boolean>)
            {
                isEnable.get()?.let { isNotificationEnable ->

                    if (!isNotificationEnable)
                    {
                        view?.refreshList()
                    }
                }
            }
        })
    }

    /**
     * Each attach starts a new history subscription and push-state check, and the progress bar
     * shows before the first emission arrives.
     */
    override fun onAttach(view: ListView)
    {
        super.onAttach(view)
        view.showProgressBar()

        observeNotificationHistory()

        loadNotificationsEnabled()
    }

    override fun onClick(position: Int)
    {

        // Positions are checked against items, so a tap outside the list or after detach is
        // ignored.
        if (!isViewAttached() || !items.isValidIndex(position))
        {
            return
        }

        val v = items[position]

        // The error row works as a retry: it shows the progress bar and starts a refresh, which is
        // dropped if one is already running.
        if (v is ErrorTryAgainItem)
        {
            view?.showProgressBar()
            refreshNotificationHistory()
        }
        else if (v is NotificationHistoryItem)
        {
            val pushNotification = v.pushNotification
            val accountNumber = pushNotification.accountNumber
            val hrefId = pushNotification.hrefId

            // Forwarding needs both ids, the notification's own forwarding check and the feature
            // flag; without any of these the tap does nothing.
            if (hrefId != null && accountNumber != null
                    && pushNotification.canForwardToTransactionDetails() && transactionDetailsEnabled)
            {
                // An account matches when the notification's account number partially matches
                // either its id or its account number; one field is enough.
                accountsRepository.getAccountWhere {

                    /* Match on the account id or the account number */
                    matchesPartially(accountNumber, it.id) ||
                            matchesPartially(accountNumber, it.accountNumber)
                }.observeOn(uiScheduler).subscribe(object : SwallowingSingleObserver<Account>(analytics)
                {
                    override fun onSuccess(account: Account)
                    {
                        analytics?.trackEvent(NotificationTexts.ClickPurchaseNotification())
                        // The dialog gets the notification's hrefId with the matched account's id,
                        // not the number from the notification.
                        view?.showDialogMessage(hrefId,  account.id)
                    }

                    override fun onError(throwable: Throwable)
                    {
                        super.onError(throwable)
                        // The error is logged here and then shown to the user as a friendly
                        // snackbar message.
                        analytics?.logException(throwable)
                        view?.showSnackBarMessage(throwable.makeUserFriendly(errorHandler))
                    }
                })
            }
        }
    }

    /**
     * Each emission is checked on uiScheduler to hide the swipe indicator, moved to ioScheduler to
     * record the paging token and build rows, then back to uiScheduler to apply them; this order
     * keeps view calls on the UI thread and row building off it.
     */
    fun observeNotificationHistory()
    {
        notificationRepository.watchNotificationHistory()
                /* Hide the swipe refresh once the backend call has been made */
                .observeOn(uiScheduler)
                .doOnNext {
                    // Emissions that come before the backend call leave the swipe indicator
                    // showing.
                    if (it.hasBackendCallBeenMade())
                        this.view?.hideSwipeRefreshLayout()
                }
                .observeOn(ioScheduler)
                .doOnNext {
                    // Destructuring takes the model part of the wrapper; an emission without a
                    // model clears the token.
                    val (model) = it
                    pagingToken = model?.pagingToken
                }
                /* Map from the model to the view model off the UI thread */
                .map {
                    buildListItems(it)
                }
                /* Update the UI */
                .observeOn(uiScheduler)
                .subscribe(object : SwallowingObserver<List<BaseItem<*, *>>>(analytics)
                {
                    override fun onSubscribe(disposable: Disposable)
                    {
                        disposable.addToComposite()
                    }

                    override fun onNext(newItems: List<BaseItem<*, *>>)
                    {
                        // Emissions after detach are dropped without touching items.
                        if (!isViewAttached()) return

                        // True only when earlier rows exist and the first new row's id is not
                        // among them, e.g. a new notification at the top; the first fill never
                        // counts as a change.
                        val listChanged = if (!items.isEmpty()) !containsItemWithId(newItems, items) else false

                        applyItems(newItems)
                        view?.let { if(listChanged) it.hideEmptyState() }
                    }
                })
    }
    /**
     * Returns whether [currentItems] contains an item with the id of the first item in [newItems].
     */
    private fun containsItemWithId(newItems: List<BaseItem<*, *>>, currentItems:  ArrayList<BaseItem<*, *>>): Boolean
    {
        if (newItems.isEmpty()) return false

        val itemId = newItems[0].id
        for (item in currentItems)
        {
            if (item.id == itemId) {
                return true
            }
        }

        return false
    }

    private fun showErrorSnackBar(error: Throwable)
    {
        view?.let {
            it.showSnackBarMessage(error.makeUserFriendly(errorHandler))
        }
    }

    /**
     * Builds rows in order: an error row, a last-refresh row for stale data, the notifications,
     * then an empty-state row or a paging footer. It runs on ioScheduler but reads view for the
     * footer strings.
     */
    private fun buildListItems(it: ModelWrapper<NotificationList>): ArrayList<BaseItem<*, *>>
    {
        val items = arrayListOf<BaseItem<*, *>>()
        val (pushNotificationList, error) = it

        error?.let {
            // This row is the one that onClick treats as a retry.
            items.add(ErrorTryAgainItem("loading", it.makeUserFriendly(errorHandler)))
        }

        pushNotificationList?.let {

            // Data that isUpToDate rejects gets a row with its received time, placed ahead of the
            // notifications.
            if (!isUpToDate(pushNotificationList)) items.add(LastRefreshItem(pushNotificationList.timeReceived))

            items.addAll(pushNotificationList.pushNotificationList.map(::NotificationHistoryItem))

            // items is checked after the notifications are added, so the empty-state row appears
            // only with no error row, no stale row and no notifications.
            if(items.isEmpty()) items.add(EmptyTransactionsItem(R.string.account_details_empty_state_title,
                    R.string.no_notification_history, -1))

                /* The paging footer is only shown without an error and with notifications */
            if (error == null && !pushNotificationList.pushNotificationList.isEmpty())
            {
                // A paging token left over means more pages; e.g. 20 notifications with a null
                // token end in the no-more-data row instead.
                if (pushNotificationList.pagingToken != null)
                {
                    items.add(FooterLoadingItem(view!!.getResourceString(R.string.loading_more_notifications)))
                }
                else
                {
                    items.add(NoMoreDataItem(view!!.getResourceString(R.string.no_more_notifications)))}
            }
        }

        return items
    }

    /**
     * The first non-empty fill is copied into items and set on the view directly; later emissions
     * go through the differ. An empty result while items is empty leaves items empty, so the next
     * emission is again a direct fill.
     */
    private fun applyItems(newItems: List<BaseItem<*, *>>)
    {
        if (items.isEmpty())
        {
            /* No smoother needed when we have no old data to smooth */
            items.addAll(newItems)
            view?.updateContent(newItems)
        }
        else
        {
            /* Apply the changes through the smoother */
            view?.let { listSmoother.applyDiff(items, newItems, it.smootherImpl) }
        }
    }

    companion object
}
