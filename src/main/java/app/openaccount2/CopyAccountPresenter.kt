/*
 * Lists the savings accounts a new account can copy from and handles the user's pick. The account
 * kind is chosen by the navigator account's joint flag. Attaching the view fetches that list and
 * diffs it into items. A later option tap is resolved through itemMapper to a CopyAccountItem,
 * which is stored as copyAccount. After a short delay, the user is either sent to the navigator's
 * intent or shown a confirmation.
 */
package app.openaccount2

import app.account.openaccount.OpenAccountApi
import analytics.AnalyticsTracker
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.openaccount.view.item.CopyAccountItem
import au.com.valrevan.repository.openaccount.model.NewAccount
import io.reactivex.disposables.Disposable
import app.error.BaseErrorHandler
import events.AnalyticsEvent
import app.list.diff.ItemDiffer
import listindex.isIndexOutOfBounds
import timber.log.Timber
import openaccount.copy.CopyAccountItemMapper
import app.openaccount.OpenAccountNavigator
import app.reactive.SwallowingSingleObserver
import dashboard4.OpenAccountOptionPresenter
import io.reactivex.Scheduler
import io.reactivex.Single
import app.views.SmootherView
import java.util.concurrent.TimeUnit

class CopyAccountPresenter(
    uiScheduler: Scheduler,
    openAccountModel: OpenAccountApi,
    errorHandler: BaseErrorHandler,
    analytics: AnalyticsTracker,
    openAccountNavigator: OpenAccountNavigator
) :
    OpenAccountOptionPresenter(openAccountModel, uiScheduler, errorHandler, analytics, openAccountNavigator) {
    /**
     * Asserted non-null, so constructing this presenter throws if the navigator has no account.
     */
    private val account = openAccountNavigator.account!!
    /**
     * Holds the pending delayed continuation for the latest tap.
     */
    var selectionDisposable: Disposable? = null
    val itemAdapter = ItemDiffer()
    /**
     * Starts empty and is filled only by the diff in showOptions, so taps before the fetch
     * succeeds fail the bounds check.
     */
    val items = ArrayList<BaseItem<*, *>>()
    val itemMapper = CopyAccountItemMapper()

    override fun isOptionEnabled(position: Int): Boolean {
        val context = view?.getContext()
        if (isViewAttached() && context != null && !items.isIndexOutOfBounds(position)) {
            // The tapped position is converted twice through itemMapper before it indexes items,
            // so the bounds check above applies only to the raw position.
            val item = items[itemMapper.getAdapterPosition(itemMapper.getAccountPosition(position))]
            if (item !is CopyAccountItem) {
                Timber.tag("OpenAccountTag").d(IllegalStateException("State unexpected"))
                // A non-account row still counts as handled, but nothing is selected.
                return true
            }
            account.copyAccount = item.item
            // Continue with the chosen account after a short delay
            Single
                .just(account)
                .delay(300, TimeUnit.MILLISECONDS)
                .observeOn(mUiScheduler)
                .subscribe(object : SwallowingSingleObserver<NewAccount>() {
                    override fun onSubscribe(d: Disposable) {
                        // Passes the previous pending selection to unSubscribe before this one
                        // replaces it, so rapid repeated taps keep only the newest reference.
                        unSubscribe(selectionDisposable)
                        selectionDisposable = d
                        selectionDisposable?.let { addToComposite(it) }
                    }

                    override fun onSuccess(t: NewAccount) {
                        // Uses the context captured at tap time, even though this runs after the
                        // delay.
                        val intent = mOpenAccountNavigator.intentForAccount(context, t)
                        if (intent != null) {
                            view?.hideProgressDialog()
                            view?.startIntent(intent)
                        } else {
                            showConfirmation(t)
                        }
                    }
                })
            return true
        }

        // Returned when the view is detached, has no context, or the position is out of range.
        return false
    }

    override fun onAttach(view: SmootherView) {
        super.onAttach(view)
        analytics.trackScreenView(AnalyticsEvent.OpenAccountStartEvent())
        view.showToast("Start savings")
        showOptions()
    }

    private fun fetchCopyAccounts() =
        account.joint.let {
            if (it) mOpenAccountModel.getJointSavingsAccounts()
            else mOpenAccountModel.getSingleSavingsAccounts()
        }

    override fun showOptions() {
        fetchCopyAccounts()
            .map {
                itemMapper.buildCopyAccountItems(it)
            }
            .observeOn(mUiScheduler)
            .subscribe(
                object : SwallowingSingleObserver<ArrayList<BaseItem<*, *>>>(analytics) {
                    override fun onSubscribe(d: Disposable) {
                        addToComposite(d)
                    }

                    override fun onSuccess(t: ArrayList<BaseItem<*, *>>) {
                        // Does nothing if the view has detached by the time the list arrives.
                        view?.let { itemAdapter.applyDiff(items, t, it.getSmootherImpl()) }
                    }

                    override fun onError(e: Throwable) {
                        // The base observer handles the error first, then it is logged and its
                        // message shown in a dialog.
                        super.onError(e)
                        analytics?.logException(e)
                        val message = mErrorHandler.getErrorMessage(e)
                        view?.showErrorDialog3(message)
                    }
                })
    }

    companion object
}
