/*
 * Holds the logic shared by the open-account screens: building the confirmation sheet, submitting
 * a new account and reacting to the result. For choice 0, createAccount calls the model, observes
 * on the UI scheduler and tracks the request in disposable, so a repeat call is ignored while one
 * is running. On success, the returned id and a formatted account label are written back into the
 * NewAccount, a background data load is queued and the nickname screen starts. On error, the
 * exception is logged and a message from the error handler is shown. Both result callbacks recheck
 * attachment before touching the view.
 */
package dashboard4

import au.com.afg.R
import au.com.valrevan.mvp.Presenter
import au.com.valrevan.repository.accounts.model.AccountType
import au.com.valrevan.repository.openaccount.model.NewAccount
import au.com.valrevan.repository.openaccount.model.NewAccountConfirm
import au.com.valrevan.service.LoadDataBackgroundWorker

import app.accounts.AccountFormatter
import app.account.openaccount.OpenAccountApi
import app.error.BaseErrorHandler
import app.openaccount.OpenAccountNavigator
import app.reactive.SwallowingSingleObserver
import app.sheet.mapping.BottomSheetItemModel
import app.views.BaseAccountView
import analytics.AnalyticsTracker

import io.reactivex.Scheduler

import io.reactivex.disposables.Disposable

abstract class OpenAccountPresenter<T : BaseAccountView>(
    val mOpenAccountModel: OpenAccountApi,
    val mUiScheduler: Scheduler,
    val mErrorHandler: BaseErrorHandler,
    val analytics: AnalyticsTracker,
    val mOpenAccountNavigator: OpenAccountNavigator
) : Presenter<T>() {
    /**
     * This holds the in-flight open request. A non-null value that is not disposed means a request
     * is still running.
     */
    var disposable: Disposable? = null

    abstract fun showOptions()

    /**
     * Uses view!!, so callers must check the view is attached first, as showConfirmation
     * does.
     */
    private fun getConfirmMessage(newAccount: NewAccount): String {
        // For example, joint=true yields "joint savings" as the format argument, and joint=false
        // yields "savings".
        val type = if (newAccount.joint) "joint savings" else "savings"

        return view!!.getResourceString(R.string.open_account_confirm, type)
    }

    fun createAccount(newAccount: NewAccount, item: Int) {
        if (!isViewAttached()) return

        // Only item 0 submits the request, and any other value returns without effect.
        when (item) {
            0 -> {
                // Skip while a previous request is still running
                if (disposable != null && !disposable!!.isDisposed())
                    return

                // Nothing is sent until subscribe is called just below.
                val request = mOpenAccountModel.openAccount(newAccount)
                    .observeOn(mUiScheduler)

                request.subscribe(object : SwallowingSingleObserver<NewAccountConfirm>(analytics) {
                    override fun onSuccess(account: NewAccountConfirm) {
                        if (!isViewAttached()) return

                        view?.hideProgressDialog()
                        // The caller's NewAccount is updated in place, so the nickname screen
                        // receives the new id and label. A null account number is formatted as an
                        // empty string.
                        newAccount.accountId = account.accountId
                        newAccount.bsbAccountNumber = AccountFormatter.formatAccountLabel(account.bsbNumber, account.accountNumber ?: "", AccountType.SAVINGS)

                        // The background data load is queued before navigating away.
                        LoadDataBackgroundWorker.enqueue(view!!.getContext())
                        val currentView = view
                        currentView?.startIntent(mOpenAccountNavigator.nicknameIntent(view!!.getContext(), newAccount))
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        this@OpenAccountPresenter.analytics.logException(e)

                        // The exception is logged even after detach, but the dialog and error UI
                        // are skipped.
                        if (!isViewAttached()) return

                        view?.hideProgressDialog()
                        val errorMessage = mErrorHandler.getErrorMessage(e)
                        view?.showErrorDialog3(errorMessage)
                    }

                    // onSubscribe runs before any result arrives, so storing the disposable here
                    // arms the running-request guard in createAccount. The progress dialog is also
                    // shown here.
                    override fun onSubscribe(d: Disposable) {
                        disposable = d
                        disposable?.let { it.addToComposite() }
                        view?.showProgressDialog(null)
                    }
                })
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        view?.hideProgressDialog()
    }

    override fun onAttach(view: T) {
        super.onAttach(view)

        // The step indicator is set with R.string.next each time a view attaches.
        view.showStepIndex(R.string.next)
    }

    fun closeView() {
        view?.finish2()
    }

    fun showConfirmation(newAccount: NewAccount) {
        if (!isViewAttached()) return

        val message: String = getConfirmMessage(newAccount)

        val items = arrayListOf(
            BottomSheetItemModel(
                R.string.open_account_open, null,
                type = 1, color = R.color.generic_action, enabled = true
            ),
            BottomSheetItemModel(
                R.string.open_account_cancel, null,
                type = 1, color = R.color.generic_action, enabled = true
            )
        )

        view?.showAccountCreated(newAccount, items, message)
    }

    fun onBackPressed() {
        view?.finish2()
    }

    companion object {
    }
}
