/*
 * Runs one direct debit or loan repayment action for an account and then refreshes the account
 * list, reporting progress through the result LiveData. submitAction picks the repository call
 * from the TileActionType and chains the refresh after it. The result moves from loading to either
 * an error or success(true). The processing flag changes only through setProcessing; nothing in
 * this class reads it.
 */
package app.directdebit

import accounts.AccountRepository
import analytics.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.accounts.confirm.TileActionType
import app.rx.SchedulerProvider
import app.util.Resource
import app.util.RxViewModel
import au.com.valrevan.repository.accounts.model.Account
import com.valrevan.service.api.account.model.DirectDebitDto
import com.valrevan.service.api.account.model.DirectDebitRequestDto
import io.reactivex.Completable
import javax.inject.Inject

class DirectDebitActionViewModel @Inject constructor(
    private val analytics: AnalyticsTracker,
    private val schedulers: SchedulerProvider,
    private val accountRepository: AccountRepository
) : RxViewModel() {
    /**
     * Success is posted only after both the action and the account refresh complete; a failure in
     * either step posts an error.
     */
    private val mutableResult = MutableLiveData<Resource<Boolean>>()
    val result: LiveData<Resource<Boolean>> = mutableResult

    var processing: Boolean = false
        private set

    fun submitAction(
        toAccount: Account,
        directDebitRequestDto: DirectDebitRequestDto,
        directDebitDto: DirectDebitDto?,
        tileActionType: TileActionType
    ) {
        val id = toAccount.id
        // A product with no product key is sent to the repository as an empty string.
        val productCode = toAccount.product.productKey ?: ""
        var ddCompletable: Completable? = null
        // The five fee and repayment cases send directDebitRequestDto. The two direct debit cases
        // send directDebitDto instead and leave ddCompletable null when it is null.
        when (tileActionType) {
            TileActionType.SETUP_FEES -> {
                ddCompletable = accountRepository.addDirectDebit(id, productCode, directDebitRequestDto)
            }
            TileActionType.UPDATE_FEES -> {
                ddCompletable = accountRepository.updateFeesAccount(id, productCode, directDebitRequestDto)
            }
            TileActionType.SETUP_REPAYMENT -> {
                ddCompletable =
                        accountRepository.addLoanRepayment(id, productCode, directDebitRequestDto)
            }
            TileActionType.UPDATE_REPAYMENT -> {
                ddCompletable =
                        accountRepository.updateLoanRepayment(id, productCode, directDebitRequestDto)
            }
            TileActionType.CANCEL_REPAYMENT -> {
                ddCompletable =
                        accountRepository.cancelLoanRepayment(id, productCode, directDebitRequestDto)
            }
            TileActionType.UPDATE_DIRECT_DEBIT -> {
                directDebitDto?.let {
                    ddCompletable = accountRepository.updateDirectDebits(it)
                }
            }
            TileActionType.SETUP_DIRECT_DEBIT -> {
                directDebitDto?.let {
                    ddCompletable = accountRepository.setUpDirectDebits(it)
                }
            }
        }
        // If no Completable was chosen, the whole chain is skipped: nothing subscribes and result
        // keeps its previous value, not even loading. andThen subscribes to refreshAccounts only
        // after the action completes, so a failed action skips the refresh. doOnSubscribe runs on
        // the calling thread, and setValue requires the main thread.
        ddCompletable?.andThen(accountRepository.refreshAccounts())
            ?.subscribeOn(schedulers.getIoScheduler())
            ?.observeOn(schedulers.getMainThreadScheduler())
            ?.doOnSubscribe { mutableResult.setValue(Resource.loading()) }
            ?.subscribeCompletable(analytics, onError = {
                mutableResult.setValue(Resource.error(it))
            }) {
                mutableResult.setValue(Resource.success(true))
            }
    }

    fun setProcessing(processing: Boolean) {
        this.processing = processing
    }
}
