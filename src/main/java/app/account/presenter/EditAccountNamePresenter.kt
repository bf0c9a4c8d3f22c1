/*
 * Lets the user rename an account. On attach it tracks the screen and shows the product name cut
 * to a 32-character limit. onNameSubmitted checks the entered name against mBlackListedNames, and
 * saveName sends the name to the account repository. Both read the name fresh from the view
 * through trimmedName, so each sees the current input. The update result is delivered on the
 * supplied scheduler, and its subscription is added to the presenter's composite.
 */
package app.account.presenter

import accounts.AccountRepository
import app.analytics4.EditAccountName
import analytics.AnalyticsTracker
import app.error.DefaultErrorHandler
import app.reactive.SwallowingSingleObserver
import app.ui.contract.AccountView
import au.com.afg.R
import au.com.valrevan.repository.accounts.model.Account
import com.valrevan.service.api.account.analytics.AccountAnalytics
import app.accounts.AccountFormatter
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable

class EditAccountNamePresenter(
        private val mAccountsRepository: AccountRepository,
        private val mScheduler: Scheduler,
        private val mAnalytics: AnalyticsTracker,
        private val mErrorHandler: DefaultErrorHandler,
        private val mAccount: Account,
        private val mBlackListedNames: Set<String>
) : AccountNameBasePresenter() {

    override fun onAttach(view: AccountView) {
        super.onAttach(view)
        mAnalytics.trackScreenView(EditAccountName())
        view.showErrorResource(MAX_NAME_LENGTH)
        showProductName()
    }

    private fun showProductName() {
        val productName = AccountFormatter.truncateLabel(null,
                mAccount.product.productName,
                MAX_NAME_LENGTH)
        view?.showAccountNumber(productName)
    }

    override fun onEditRequested() {
        view?.showAccountDetails(mAccount)
    }

    override fun onNameSubmitted() {
        // Lowercased, so a match ignores case only if mBlackListedNames holds lowercase entries;
        // for example, input "  Savings " becomes "savings" before the lookup.
        val accountName = trimmedName.toLowerCase()
        if (mBlackListedNames.contains(accountName)) {
            view?.showTitleResource(R.string.edit_account_name_already_used)
            view?.hideAccountDetails()
        } else {
            view?.closeAccount()
            view?.refreshAccounts()
        }
    }

    override fun saveName() {
        val view = view ?: return
        // When an account is selected in the view, the list is cleared and no update is sent.
        if (view.isAccountSelected()) {
            view.clearAccountList()
        } else {
            val accountName = trimmedName
            view.showProgressDialog()
            view.showAccountLoading()
            // The analytics event is recorded before observeOn, so it runs on the repository's
            // thread and only for a successful update.
            mAccountsRepository.updateAccount(this.mAccount, accountName)
                    .doOnSuccess { mAnalytics.trackEvent(AccountAnalytics.UpdateAccountNickame()) }
                    .observeOn(mScheduler)
                    .subscribe(object : SwallowingSingleObserver<Account>(mAnalytics) {
                        override fun onSuccess(account: Account) {
                            // The view is re-read here because it may have detached while the
                            // request was in flight.
                            this@EditAccountNamePresenter.view?.hideProgressDialog()
                            this@EditAccountNamePresenter.view?.updateAccount(account)
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            val error = mErrorHandler.getErrorMessage(e)
                            this@EditAccountNamePresenter.view?.showAccountError(error)
                            this@EditAccountNamePresenter.view?.hideProgressDialog()
                            this@EditAccountNamePresenter.view?.showAccountEmpty()
                        }

                        override fun onSubscribe(d: Disposable) {
                            this@EditAccountNamePresenter.addToComposite(d)
                        }
                    })
        }
    }

    companion object {
        private const val MAX_NAME_LENGTH = 32
    }

    /**
     * Strips leading and trailing characters up to and including space, control characters too;
     * yields "" when there is no view or no value.
     */
    private val trimmedName: String
        get() = view?.getAccountNumber()?.trim { it <= ' ' } ?: ""
}
