/*
 * Drives the interest-reinvestment step of a term deposit application. loadApplication reads the
 * current id from applicationIdSubject and fetches the application. It stores the result in
 * tdApplication and then resolves the application's debit account into state.sapAccount.
 * setInvestmentOption changes the chosen option, and submitApplication saves the application with
 * that option as a draft. Each change copies the immutable ViewModelState into state and
 * republishes it through viewState, with repository calls subscribed on ioScheduler and results
 * observed on uiScheduler. submitApplication reads tdApplication, so loadApplication must have
 * succeeded before it is called.
 */
package app.termdeposit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import analytics.AnalyticsTracker
import analytics.trackScreen

import app.callbacks3.EmptyCallbacks

import app.common.TextUtils2

import accounts.AccountDisplayNames

import au.com.valrevan.repository.termdeposit.model.InterestOptions
import au.com.valrevan.repository.termdeposit.model.SAPAccount
import au.com.valrevan.repository.termdeposit.model.TDApplication

import app.util.ResourceProvider

import io.reactivex.Scheduler

import reactive.subject.BehaviorSubject

import app.termdeposit3.TermDepositService

import javax.inject.Inject
import javax.inject.Named

class InterestOptionsViewModel @Inject constructor(
    private val analytics: AnalyticsTracker,
    private val uiScheduler: Scheduler,
    private val ioScheduler: Scheduler,
    @Named("term_deposit_product_id") private val productId: String?,
    @Named("application_id_subject") private val applicationIdSubject: BehaviorSubject<String>,
    private val termDepositRepository: TermDepositService,
    private val stringProvider: ResourceProvider
) : TermDepositStepViewModel(
    uiScheduler,
    analytics,
    stringProvider
) {
    /**
     * Snapshot pushed to the view: the debit account, which stays null until the account lookup
     * finds a match, and the chosen reinvestment option text.
     */
    data class ViewModelState(
        val sapAccount: SAPAccount? = null,
        val investmentOption: String?
    )

    /**
     * Assigned only in loadApplication's success callback; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tdApplication: TDApplication

    private val mutableViewState = MutableLiveData<ViewModelState>()
    val viewState: LiveData<ViewModelState> = mutableViewState

    /**
     * Starts with the term-deposit reinvestment description, so submitting without calling
     * setInvestmentOption still sends that option.
     */
    var state = ViewModelState(
        investmentOption = InterestOptions.REINVESTMENT_OPTION_TERM_DEPOSIT.description
    )

    /**
     * Maps every fetched account to an SAPAccount, using empty strings for missing nickname, name,
     * dash-formatted BSB and number. It then keeps only accounts whose resourceId equals the
     * argument; the first match, or null when nothing matches, becomes state.sapAccount and is
     * republished.
     */
    private fun loadDebitAccount(resourceId: String?) = termDepositRepository.fetchAccounts().map { accounts ->
            accounts.map {
                SAPAccount(
                    resourceId = it.resourceId,
                    accountId = it.id,
                    nickName = AccountDisplayNames.getTruncatedName(it) ?: "",
                    accountName = it.accountName ?: "",
                    bsb = TextUtils2.formatDigitsWithDash(it.bsb) ?: "",
                    accountNumber = it.accountNumber ?: "",
                    balanceAmount = it.effectiveAvailableBalance.toString()
                )
            }.filter { sapAccount -> sapAccount.resourceId == resourceId }
        }.observeOn(uiScheduler).subscribeOn(ioScheduler).subscribeSingle(analytics, onSuccess = {
            state = state.copy(sapAccount = it.firstOrNull())
            mutableViewState.setValue(state)
        })

    fun loadApplication() {
        // Does nothing when the subject holds no id yet. The screen is tracked and the debit
        // account lookup is started only after the update succeeds, and the stored application
        // then replaces tdApplication.
        applicationIdSubject.getValue()?.let { applicationId ->
            termDepositRepository.updateApplication(requestId = applicationId, isValid = false)
                .observeOn(uiScheduler)
                .subscribeOn(ioScheduler)
                .subscribeSingle(analytics, onSuccess = { application ->
                    analytics.trackScreen("td_interest_option")
                    loadDebitAccount(application.debitAccountResourceId)
                    tdApplication = application
                    mutableViewState.setValue(state)
                })
        }
    }

    /**
     * Saves tdApplication with the current investmentOption as a draft while loading is shown. On
     * error, the retry action clears the error, hides loading and calls this method again. On
     * success, loading is hidden and cancelApplication runs.
     */
    fun submitApplication() {
        EmptyCallbacks.onDismissed()
        showLoading()
        termDepositRepository.saveApplication(
            tdApplication.copy(interestReinvestmentOption = state.investmentOption),
            isDraft = true
        )
            .observeOn(uiScheduler).subscribeOn(ioScheduler).subscribeCompletable(
                analytics,
                onError = {
                    showGenericErrorState {
                        clearErrorState()
                        hideLoading()
                        EmptyCallbacks.onShown()
                        submitApplication()
                    }
                },
                onComplete = {
                    hideLoading()
                    EmptyCallbacks.onShown()
                    cancelApplication()
                }
            )
    }

    /**
     * Replaces only the option, keeping any resolved sapAccount, and republishes the whole state.
     */
    fun setInvestmentOption(investmentOption: String) {
        state = state.copy(investmentOption = investmentOption)
        mutableViewState.setValue(state)
    }
}
