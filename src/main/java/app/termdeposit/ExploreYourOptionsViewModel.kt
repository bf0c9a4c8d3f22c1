/*
 * Drives a term deposit options screen where the user enters a deposit amount, an investment term
 * and how often interest is paid. It estimates the interest rate and the interest earned from the
 * loaded product, and saves those choices onto the loaded application. Loading is chained:
 * reloadApplication fetches the application for the ID held in applicationIdSubject, and only a
 * successful fetch starts the product fetch. A successful product fetch sets the minimum deposit
 * and runs the first interest calculation. Each edit handler copies currentState into a new model,
 * sends it through applyState, and then recalculates, so currentState is the one working copy that
 * every method reads.
 */
package app.termdeposit

import analytics.AnalyticsTracker
import analytics.trackScreen
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.StateSource
import app.common.digitsOnly
import app.featureflags.FeatureFlag
import app.termdeposit3.TermDepositService
import app.util.CurrencyFormatter
import app.util.ResourceProvider
import app.util.isValid
import app.util.subscribeCompletable
import app.util.subscribeSingle
import au.com.afg.offers.R
import au.com.valrevan.repository.termdeposit.model.InterestFrequency
import au.com.valrevan.repository.termdeposit.model.InterestOptions
import au.com.valrevan.repository.termdeposit.model.InterestTerm
import au.com.valrevan.repository.termdeposit.model.TDApplication
import au.com.valrevan.repository.termdeposit.model.TermDepositProductResponse
import au.com.valrevan.repository.termdeposit.model.findDepositRate
import au.com.valrevan.repository.termdeposit.model.totalAmount
import au.com.valrevan.utils.StringEditItem
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named
import app.callbacks3.EmptyCallbacks
import io.reactivex.Scheduler
import reactive.subject.BehaviorSubject
import tracking.ApplicationFlowCancelEvent

class ExploreYourOptionsViewModel @Inject constructor(
    private val analytics: AnalyticsTracker,
    private val uiScheduler: Scheduler,
    private val ioScheduler: Scheduler,
    @Named("term_deposit_product_id") private val productId: String?,
    @Named("application_id_subject")
    private val applicationIdSubject: BehaviorSubject<String>,
    private val termDepositRepository: TermDepositService,
    private val featureFlagManager: StateSource,
    private val stringProvider: ResourceProvider
) : TermDepositStepViewModel(uiScheduler, analytics, stringProvider) {

    /**
     * Holds the product that deposit rates and the minimum balance come from. recalculateInterest
     * checks isInitialized before reading it, because the product arrives asynchronously after the
     * application.
     */
    private lateinit var termDepositProduct: TermDepositProductResponse

    /**
     * Holds the application that submitApplication copies and saves. submitApplication returns at
     * once while this has not been loaded.
     */
    private lateinit var termDepositApplication: TDApplication

    private val mutableState = MutableLiveData<ExploreYourOptionsModel>()

    val state: LiveData<ExploreYourOptionsModel> = mutableState

    /**
     * Nothing in this class publishes this model by itself, so state has no value until the first
     * applyState call.
     */
    private val initialState = ExploreYourOptionsModel(
        interestRate = 0.0,
        interestEarned = "0",
        minDepositAmount = DEPOSIT_AMOUNT_MIN
    )

    private var currentState = initialState

    /**
     * Publishes a zero estimate while the input is incomplete. The minimum deposit is enforced
     * here whether or not the minimum-amount feature flag is on. For example, with a minimum of
     * 5000.0, an amount of "4000" yields a rate of 0.0 and earnings of "0".
     */
    private fun recalculateInterest() {
        if (::termDepositProduct.isInitialized && ::termDepositApplication.isInitialized) {
            val depositAmount = currentState.depositAmount?.value
            val investmentTerm = currentState.investmentTerm?.value
            val interestPaid = currentState.interestPaid?.value
            if (depositAmount.isNullOrEmpty() ||
                depositAmount.toDouble() < currentState.minDepositAmount ||
                investmentTerm.isNullOrEmpty() ||
                interestPaid.isNullOrEmpty()
            ) {
                applyState(
                    currentState.copy(
                        interestRate = 0.0,
                        interestEarned = "0",
                        playLottieAnimation = true
                    )
                )
            } else {
                // Parses the deposit amount with BigDecimal rather than Double, so the amount
                // passed to findDepositRate keeps the exact digits the user typed.
                val depositAmountValue = currentState.depositAmount?.value?.let { BigDecimal(it) } ?: BigDecimal.ZERO
                // Takes the term in months from the digits of the term's description, so a
                // description whose digits are "12" gives 12. The double-bang operators throw if
                // the title or the description does not resolve.
                val investmentPeriod = InterestTerm.fromTitle(
                    currentState.investmentTerm?.value
                )!!
                    .description!!.digitsOnly().toInt()
                // When no month count exists for the chosen frequency, the term length is used
                // instead. In that case interest is compounded once over the whole term.
                val interestFrequency =
                    InterestFrequency.getInterestFrequencyInMonths(currentState.interestPaid?.value)
                        ?: investmentPeriod

                if (depositAmountValue != BigDecimal.ZERO && investmentPeriod != 0 && interestFrequency != 0) {
                    val depositRate =
                        termDepositProduct.findDepositRate(
                            depositAmountValue,
                            investmentPeriod,
                            interestFrequency
                        )
                    // The earned figure is the total minus the principal. For example, a total of
                    // 10200 on a deposit of 10000 publishes "200", and a missing rate publishes
                    // "0".
                    val interestEarned = depositRate?.totalAmount(amount = depositAmountValue.toDouble())
                    // The product holds the rate as a fraction, and it is scaled to a percentage
                    // for display, so 0.045 becomes about 4.5.
                    val interestRate = depositRate?.rate?.toDouble()?.times(100)
                    val earned = interestEarned?.minus(depositAmountValue)?.toString() ?: "0"
                    // The animation is requested only when the rate or the earned text actually
                    // differs from what is already shown.
                    val shouldPlayLottieAnimation =
                        interestRate != currentState.interestRate || earned != currentState.interestEarned
                    applyState(
                        currentState.copy(
                            interestRate = interestRate,
                            interestEarned = earned,
                            playLottieAnimation = shouldPlayLottieAnimation
                        )
                    )
                }
            }
        } else {
            // Reached while the application or the product is not loaded yet. It clears the rate
            // and raises the alert card.
            applyState(
                currentState.copy(
                    interestRate = null,
                    showInterestRatesAlertCard = true
                )
            )
        }
        disableRecalculation()
    }

    private fun disableRecalculation() {
        EmptyCallbacks.onShown()
    }

    private fun enableRecalculation() {
        EmptyCallbacks.onDismissed()
    }

    /**
     * The interest-paid choices depend on the term, so after a term change the previous choice may
     * no longer be offered. For example, a choice made under "1 year" may be missing from the "1
     * month" array. In that case the choice is replaced by the first entry of the new array, with
     * no error.
     */
    private fun resetInterestPaidIfInvalid() {
        val interestArray = stringProvider.getStringArray(
            getInterestPaidOptionsArrayRes()
        )
        if (!currentState.interestPaid?.value.isNullOrEmpty()) {
            if (!interestArray.contains(currentState.interestPaid?.value)) {
                applyState(
                    currentState
                        .copy(
                            playLottieAnimation = false,
                            interestPaid =
                            StringEditItem(
                                stringProvider.getStringArray(
                                    getInterestPaidOptionsArrayRes()
                                )[0],
                                null
                            )
                        )
                )
            }
        }
    }

    /**
     * Does nothing if applicationIdSubject holds no value. On failure, the error state's retry
     * action clears the error and calls this method again.
     */
    private fun loadTermDepositApplication() {
        enableRecalculation()
        applicationIdSubject.value?.let { termDepositApplicationId ->
            subscribeSingle(
                termDepositRepository.updateApplication(termDepositApplicationId, true)
                    .observeOn(uiScheduler)
                    .subscribeOn(ioScheduler),
                analytics,
                onError = {
                    this@ExploreYourOptionsViewModel.showGenericErrorState {
                        clearErrorState()
                        disableRecalculation()
                        loadTermDepositApplication()
                    }
                },
                onSuccess = { application ->
                    termDepositApplication = application
                    analytics.trackScreen("td_options")
                    loadTermDepositProduct()
                    applyState(currentState)
                    disableRecalculation()
                }
            )
        }
    }

    private fun loadTermDepositProduct() {
        // Uses the injected product ID when one is present, and otherwise the built-in default.
        val productId = productId ?: DEFAULT_TERM_DEPOSIT_PRODUCT_ID
        subscribeSingle(
            termDepositRepository.fetchProductTerms(productId)
                .observeOn(uiScheduler)
                .subscribeOn(ioScheduler),
            analytics,
            onError = {
                this@ExploreYourOptionsViewModel.applyState(
                    currentState.copy(
                        minDepositAmount = DEPOSIT_AMOUNT_MIN,
                        showInterestRatesAlertCard = true
                    )
                )
            },
            onSuccess = { product ->
                termDepositProduct = product
                val depositAmountMin =
                    termDepositProduct.constraints?.firstOrNull { it.constraintType == DEPOSIT_AMOUNT_MIN_VALUE_PARAM }
                        ?.additionalValue?.toDouble() ?: DEPOSIT_AMOUNT_MIN

                // The rates have loaded, so an alert shown while they were loading goes.
                applyState(
                    currentState.copy(
                        minDepositAmount = depositAmountMin,
                        showInterestRatesAlertCard = false
                    )
                )
                recalculateInterest()
            }

        )
    }

    /**
     * The primary button's enabled state is derived from all three fields on every publish.
     * currentState is updated before the LiveData, so observers that read back through this class
     * see the new model. The LiveData value setter must run on the main thread.
     */
    private fun applyState(state: ExploreYourOptionsModel) {

        primaryBtn.isEnabled = state.depositAmount.isValid() && state.investmentTerm.isValid() &&
            state.interestPaid.isValid()

        currentState = state.copy()
        mutableState.value = state
    }

    data class ExploreYourOptionsModel(
        val interestRate: Double?,
        val interestEarned: String?,
        val minDepositAmount: Double,
        val depositAmount: StringEditItem? = null,
        val investmentTerm: StringEditItem? = null,
        val interestPaid: StringEditItem? = null,
        val playLottieAnimation: Boolean = true,
        val showInterestRatesAlertCard: Boolean = false
    )

    /**
     * Chooses the interest-paid option array for the current term title. For example, "3 months"
     * gives td_interest_paid_options_2. A missing or unlisted term gives the default array.
     */
    fun getInterestPaidOptionsArrayRes(): Int {
        return when (currentState.investmentTerm?.value
            ?: return R.array.td_interest_paid_options_default) {
            "1 month" -> R.array.td_interest_paid_options_1
            "2 months", "3 months", "4 months" -> R.array.td_interest_paid_options_2
            "6 months", "9 months" -> R.array.td_interest_paid_options_3
            "1 year" -> R.array.td_interest_paid_options_4
            "2 years", "3 years", "4 years", "5 years" -> R.array.td_interest_paid_options_5
            else -> R.array.td_interest_paid_options_default
        }
    }

    fun reloadApplication() {
        loadTermDepositApplication()
    }

    /**
     * Logs a flow-cancel event and always returns false.
     */
    fun trackBackNavigation(): Boolean {
        analytics.trackEvent(ApplicationFlowCancelEvent(true))
        return false
    }

    /**
     * An empty amount gets the blank-field error. The below-minimum error is added only when the
     * minimum-amount feature flag is allowed. The value is still stored and recalculated even when
     * it carries an error.
     */
    fun onDepositAmountChanged(depositAmount: String) {
        enableRecalculation()
        var error: String? = null
        if (depositAmount.isEmpty()) {
            error = stringProvider.getResourceString(R.string.error_field_is_blank)
        } else if (featureFlagManager.isAllowed(
                FeatureFlag.TERM_DEPOSIT_MIN_AMOUNT.key
            ) && depositAmount.toDouble() < currentState.minDepositAmount
        ) {
            val minDepositAmountBigDecimal = BigDecimal(currentState.minDepositAmount.toString())
            // Formats the minimum in the US locale with no fraction digits, so the message shows
            // the minimum as a whole number appended to the resource text.
            val format = NumberFormat.getInstance(Locale.US) as DecimalFormat
            format.maximumFractionDigits = 0
            format.minimumFractionDigits = 0
            val depositAmountMinFormatted =
                CurrencyFormatter.formatDecimal(minDepositAmountBigDecimal, format)
            error = "${
            stringProvider.getResourceString(
                R.string.td_minimum_investment_amount_msg
            )} $depositAmountMinFormatted"
        }
        applyState(
            currentState.copy(
                playLottieAnimation = false,
                depositAmount = StringEditItem(
                    depositAmount, error
                )
            )
        )
        recalculateInterest()
    }

    fun onInterestPaidChanged(interestPaidOption: String) {
        enableRecalculation()
        // A blank selection stores the option together with an error message. applyState then
        // judges validity from the stored item.
        val error: String? = if (interestPaidOption.isBlank()) {
            stringProvider.getResourceString(R.string.td_interest_paid_error_msg)
        } else {
            null
        }
        applyState(
            currentState.copy(
                playLottieAnimation = false,
                interestPaid = StringEditItem(
                    interestPaidOption, error
                )
            )
        )
        recalculateInterest()
    }

    fun onInvestmentTermChanged(investmentTermOption: String) {
        enableRecalculation()
        val error: String? = if (investmentTermOption.isBlank()) {
            stringProvider.getResourceString(R.string.td_investment_term_error_msg)
        } else {
            null
        }
        applyState(
            currentState.copy(
                playLottieAnimation = false,
                investmentTerm = StringEditItem(
                    investmentTermOption, error
                )
            )
        )
        // The interest-paid option is reset before recalculation, so the new estimate never uses a
        // frequency that the new term does not offer.
        resetInterestPaidIfInvalid()
        recalculateInterest()
    }

    fun submitApplication() {
        // Requires a loaded application and an application ID. Otherwise the call does nothing.
        if (!::termDepositApplication.isInitialized) return
        applicationIdSubject.value?.let {
            enableRecalculation()
            val interestPaid = InterestFrequency.fromTitle(
                currentState.interestPaid?.value
            ).description
            // A reinvestment option is sent only when interest is paid at maturity. It is null for
            // every other frequency.
            val reinvestmentOption =
                if (interestPaid == InterestFrequency.AT_MATURITY.description) {
                    InterestOptions.REINVESTMENT_OPTION_TERM_DEPOSIT.description
                } else {
                    null
                }
            showLoading()
            subscribeCompletable(
                termDepositRepository.saveApplication(
                    with(termDepositApplication) {
                        // Saves a copy of the loaded application with the deposit text, the term
                        // description and the frequency. The stored termDepositApplication itself
                        // is left unchanged.
                        copy(
                            initialDeposit = currentState.depositAmount?.value,
                            term = InterestTerm.fromTitle(
                                currentState.investmentTerm?.value
                            )?.description,
                            interestFrequency = interestPaid,
                            interestReinvestmentOption = reinvestmentOption
                        )
                    },
                    true
                ).observeOn(uiScheduler)
                    .subscribeOn(ioScheduler),
                analytics,
                onError = {
                    this@ExploreYourOptionsViewModel.showGenericErrorState {
                        disableRecalculation()
                        clearErrorState()
                        hideLoading()
                        submitApplication()
                    }
                },
                onComplete = {
                    hideLoading()
                    currentState =
                        currentState.copy(
                            playLottieAnimation = false
                        )
                    disableRecalculation()
                    cancelApplication()
                }
            )
        }
    }

    override fun refreshContent() {
        // Logs the same flow-cancel event as back navigation before handing over to the parent's
        // refresh.
        analytics.trackEvent(ApplicationFlowCancelEvent(true))
        super.refreshContent()
    }

    companion object {
        /**
         * The constraintType that marks the product's minimum-balance constraint.
         */
        const val DEPOSIT_AMOUNT_MIN_VALUE_PARAM = "MIN_BALANCE"
        /**
         * The minimum deposit used until the product supplies one, or when the product fetch
         * fails.
         */
        const val DEPOSIT_AMOUNT_MIN = 5000.0
        const val DEFAULT_TERM_DEPOSIT_PRODUCT_ID = "TD001MBLTDA001"
    }
}
