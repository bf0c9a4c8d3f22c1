/*
 * Lets the user pick the account a payment template is paid from, and saves that choice back into
 * the template. On attach, bindToView loads the template and records its current source account
 * id. It then loads either the full account list (for internal transfers) or the accounts suited
 * to the payee, falling back to the full list when none match. The result is cached in
 * accountList, and the matching position is shown as selected. onSelect reads that cached list, so
 * it depends on bindToView having succeeded; it re-fetches the template, writes the chosen account
 * into it and saves it.
 */
package app.payment.template

import accounts.AccountRepository
import analytics.AnalyticsTracker
import app.analytics.screens.AnalyticsEvent
import app.error.DefaultErrorHandler
import app.payment.AccountSelectionView
import app.payments.PaymentModel
import au.com.valrevan.repository.accounts.model.AccountList
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Singles
import payee.PayeeMapper

class AccountSelectionPresenter(
    private val mAccountsRepository: AccountRepository,
    private val mPaymentModel: PaymentModel,
    private val mUiScheduler: Scheduler,
    private val analytics: AnalyticsTracker,
    private val mPaymentTemplateId: String,
    private val mServiceErrorHandler: DefaultErrorHandler
) : ChoicePresenter() {

    /**
     * Holds only the latest save started by onSelect; the load subscription from bindToView is not
     * stored here.
     */
    private var subscription: Disposable? = null

    /**
     * Filled by doOnSuccess before the account list is fetched, so the onSuccess scan compares
     * against the template's current account.
     */
    private var selectedAccountId: String? = null

    /**
     * Empty until bindToView succeeds, so a selection made before then fails the require check in
     * onSelect.
     */
    private var accountList = AccountList()

    init {
        // Tracked once per presenter instance, at construction, not on each attach.
        analytics.trackScreenView(AnalyticsEvent.AccountSelectionScreen())
    }

    override fun onSelect(index: Int) {
        // With 3 cached accounts, index 3 or more throws IllegalArgumentException before any
        // request is made.
        require(index < accountList.all.size) { "index $index > mAccountList.size()" }

        // These values are read before the stream runs, so the save uses the account at the
        // selected position even if accountList is replaced while the request is in flight.
        val accountId = accountList.all[index].id
        val accountSource = accountList.all[index].source
        val accountProductType = accountList.all[index].product.productType
        // The template is fetched again rather than cached, mutated in place and passed to
        // addOrUpdatePaymentTemplate; only the result is delivered on the UI scheduler.
        val disposable = mPaymentModel.getPaymentTemplate(mPaymentTemplateId)
                .map { paymentTemplateDto ->
                    paymentTemplateDto.fromAccountId = accountId
                    paymentTemplateDto.fromAccountSource = accountSource
                    paymentTemplateDto.fromProductType = accountProductType
                    paymentTemplateDto
                }
                .flatMap { mPaymentModel.addOrUpdatePaymentTemplate(it) }
                .observeOn(mUiScheduler).subscribe(
            analytics,
            onError = { throwable ->
                view?.showSnackBarMessage(mServiceErrorHandler.getErrorMessage(throwable))
            },
            onSuccess = {
                view?.showEmpty()
            }
        )
        // The previous save subscription goes to unSubscribe before being replaced, so only the
        // latest selection's disposable is kept.
        unSubscribe(subscription)
        subscription = disposable
    }

    fun bindToView() {
        mPaymentModel.getPaymentTemplate(mPaymentTemplateId)
                .doOnSuccess { selectedAccountId = it.fromAccountId }
                .flatMap { paymentTemplate ->
                    if ("internal_transfer" == paymentTemplate.paymentType) {
                        // Internal transfers skip payee filtering and use the account list
                        // directly.
                        return@flatMap mAccountsRepository.getAccountListOrRefresh(false)
                    }
                    val toPayee = paymentTemplate.recipient?.toPayee
                    // When the recipient has no toPayee, payee is null and that null is passed on
                    // to getAccountsForPayable.
                    toPayee?.let {
                        PayeeMapper().map(it)
                    }.let { payee ->
                        // falls back to the full account list when no account matches the payee
                        Singles.zip(
                            mAccountsRepository.getAccountsForPayable(payee),
                            mAccountsRepository.getAccountListOrRefresh(false)
                        ) { payeeResult, accountListResult ->
                            if (payeeResult.all.isNotEmpty()) {
                                // If the payee query returns 2 accounts, those 2 are shown; if it
                                // returns none, the full list is used instead.
                                return@zip payeeResult
                            }
                            return@zip accountListResult
                        }
                    }
                }
                .observeOn(mUiScheduler).subscribe(
            analytics,
            onError = { throwable ->
                view?.showSnackBarMessage(mServiceErrorHandler.getErrorMessage(throwable))
            },
            onSuccess = { accountListResult ->
                accountList = accountListResult
                var count = 0
                for ((i, account) in accountListResult.all.withIndex()) {
                    // If no account matches, count stays 0 and the first row is selected. A match
                    // at position 2 passes 2 both to showAccountCount and to setSelectedIndex, so
                    // showAccountCount receives a position, not a size.
                    if (account.component1() == selectedAccountId) {
                        count = i
                        break
                    }
                }
                view?.showAccountCount(count)
                view?.showAccounts(accountListResult.all)
                view?.setSelectedIndex(count)
            }
        )
    }

    override fun onAttach(view: AccountSelectionView) {
        super.onAttach(view)
        // Each attach reloads the template and the accounts, replacing the cached list.
        bindToView()
    }

    companion object {
        private const val paymentNotFoundMessage = "Payment not found"
    }
}
