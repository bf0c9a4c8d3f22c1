/*
 * Provides the data behind the direct debit screens: it loads account fees and describes an
 * account's existing direct debit or repayment link. The init block subscribes to the filtered
 * account list and fetches the saved payee list, storing each in LiveData. findAccount and
 * findPayee read whatever those holders hold at call time. Until the lists arrive,
 * getDirectDebitDetails and buildConfirmUiModel fall back to the raw link fields.
 */
package app.directdebit

import accounts.AccountDisplayNames
import accounts.AccountRepository
import analytics.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.accounts.confirm.ConfirmTextBuilder
import app.accounts.confirm.ConfirmUiModel
import app.accounts.confirm.TileActionType
import app.auth.UserRepository
import app.payments.PayeeRepository
import app.rx.SchedulerProvider
import app.util.Resource
import app.util.RxViewModel
import account.mapping.ActionState
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.payment.model.Payee
import com.valrevan.service.api.account.model.AccountFees
import com.valrevan.service.api.account.model.DirectDebitRequestDetails
import javax.inject.Inject

class DirectDebitDetailsViewModel @Inject constructor(
    private val analytics: AnalyticsTracker,
    private val schedulers: SchedulerProvider,
    private val accountsRepository: AccountRepository,
    userRepository: UserRepository,
    payeeRepository: PayeeRepository
) : RxViewModel() {
    /**
     * The fee state: loading when the request is subscribed, then success with the fees or an
     * error.
     */
    private val feesData = MutableLiveData<Resource<AccountFees>>()
    private var state = MutableLiveData<ActionState>()
    private val accounts = MutableLiveData<List<Account>>()
    private val payees = MutableLiveData<List<Payee>>()

    val fees: LiveData<Resource<AccountFees>>
        get() = feesData

    /**
     * Exposes only the accounts kept by TransferAccountFilter.
     */
    fun getAccounts(): LiveData<List<Account>> {
        return accounts
    }

    fun loadAccountFees(resourceId: String) {
        accountsRepository.getDDAccountFees(resourceId)
            .subscribeOn(schedulers.getIoScheduler())
            .observeOn(schedulers.getMainThreadScheduler())
            .doOnSubscribe { feesData.setValue(Resource.loading()) }
            .subscribeSingle(analytics, onError = { feesData.setValue(Resource.error(it)) }) {
                feesData.setValue(Resource.success(it))
            }
    }

    /**
     * Returns null when the account has no direct debit data or no link of the requested kind. A
     * matching own account takes priority and is named by its nickname or product name. A matching
     * payee comes next and uses its effective name. Otherwise the link's own identifier, BSB,
     * number and name are returned unchanged.
     */
    fun getDirectDebitDetails(toAccount: Account, isRepayment: Boolean): DirectDebitRequestDetails? {
        val direct = toAccount.directDebitAccounts
        val charges = if (isRepayment) direct?.repayment else direct?.charges
        if (charges == null) {
            return null
        }
        // A missing BSB or account number is searched for as an empty string.
        val account = findAccount(charges.bsbCode ?: "", charges.accountNumber ?: "")
        val payee = findPayee(charges.bsbCode ?: "", charges.accountNumber ?: "")
        return when {
            account != null -> DirectDebitRequestDetails(
                charges.identifier,
                account.bsb,
                account.accountNumber,
                AccountDisplayNames.getNicknameOrProductName(account)
            )
            payee != null -> DirectDebitRequestDetails(
                charges.identifier,
                payee.bsb,
                payee.accountNumber,
                payee.effectiveAccountName
            )
            else -> DirectDebitRequestDetails(
                charges.identifier,
                charges.bsbCode,
                charges.accountNumber,
                charges.accountName
            )
        }
    }

    fun buildConfirmUiModel(actionType: TileActionType,
                            toAccount: Account, isRepayment: Boolean,
                            whenText: String,
                            amountText: String): ConfirmUiModel {
        val direct = toAccount.directDebitAccounts
        val charges = if (isRepayment) direct?.repayment else direct?.charges
        val directDebitDetails = getDirectDebitDetails(toAccount, isRepayment)
        // Starts from the display name chosen by getDirectDebitDetails, so the BSB and number
        // below come from the same match.
        var linkedAccountName: String? = directDebitDetails?.accountName
        val account = findAccount(charges?.bsbCode ?: "", charges?.accountNumber ?: "")
        var name: String? = null
        if (account != null) {
            name = account.accountName
        }
        // When an own account matches and has a non-empty accountName, that name goes on a second
        // line. For example, a nickname "Savings" with accountName "Joint" gives "Savings\nJoint".
        if (!name.isNullOrEmpty()) {
            linkedAccountName = "$linkedAccountName\n$name"
        }
        val bsb = directDebitDetails?.accountBSB
        val accountNumber = directDebitDetails?.accountNumber
        val source = ConfirmTextBuilder.buildDebitFromText(linkedAccountName,
            bsb,
            accountNumber)
        // The destination text is built from the account receiving the debit, not from the linked
        // source.
        val destination = ConfirmTextBuilder.buildDebitToText(toAccount)
        return ConfirmUiModel(
            toAccount,
            actionType,
            source,
            destination,
            whenText, amountText
        )
    }

    /**
     * Returns the first account whose BSB and account number both match, ignoring case. It returns
     * null while the account list has not arrived yet.
     */
    private fun findAccount(bsb: String, accNum: String): Account? {
        val accounts: List<Account> = accounts.value.orEmpty()
        return accounts.find {
            it.bsb.equals(bsb, ignoreCase = true) && it.accountNumber.equals(
                accNum, ignoreCase = true
            )
        }
    }

    /**
     * Uses the same case-insensitive, first-match rule as findAccount, applied to the saved payee
     * list.
     */
    private fun findPayee(bsb: String, accNum: String): Payee? {
        val payees: List<Payee> = payees.value.orEmpty()
        return payees.find {
            it.bsb.equals(bsb, ignoreCase = true) && it.accountNumber.equals(
                accNum, ignoreCase = true
            )
        }
    }

    init {
        // Stays subscribed, so every new account list from the repository is filtered again and
        // replaces accounts. The filter drops mortgage and car loan accounts and any account
        // without internal or funds transfer permission.
        accountsRepository.observeAccountList()
            .map(TransferAccountFilter)
            .subscribeOn(schedulers.getIoScheduler())
            .observeOn(schedulers.getMainThreadScheduler())
            .subscribeObservable(onNext = { accounts.value = it })

        // The result of getSavedUsername is unwrapped with get() before fetching payees. The stored list is
        // the response's full payee list.
        userRepository.getSavedUsername()
            .flatMap { payeeRepository.fetchPayeeList2(it.get()) }
            .subscribeOn(schedulers.getIoScheduler())
            .observeOn(schedulers.getMainThreadScheduler())
            .subscribeSingle { payees.value = it.getAll() }
    }
}
