/*
 * Runs the tax step of a term deposit application, where the user either enters a TFN or picks an
 * exemption, and saves that choice. Every UI change goes through updateModel, which decides
 * whether the step is complete, enables the primary button, stores the model and publishes it.
 * start must run first: it loads whether a TFN is already on file and the exemption options, and
 * validates typed TFNs after a pause. submitTaxDetails fetches the application and saves it with
 * fields set for the chosen path.
 */
package app.termdeposit

import analytics.AnalyticsTracker
import analytics.trackScreen
import app.callbacks3.EmptyCallbacks
import app.ntb.data.NtbRepository
import app.termdeposit3.TermDepositService
import app.ui.helpers.getTaxExemptionTitleRes
import app.util.ResourceProvider
import app.util.TfnValidator
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import au.com.afg.offers.R
import au.com.valrevan.repository.ntb.model.NtbUserReadiness
import au.com.valrevan.repository.termdeposit.model.TDApplication
import io.reactivex.CompletableSource
import io.reactivex.Scheduler
import reactive.subject.BehaviorSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named

class TaxDetailsViewModel @Inject constructor(
        private val analytics: AnalyticsTracker,
        private val uiScheduler: Scheduler,
        private val ioScheduler: Scheduler,
        @Named("application_id_subject")
        private val applicationIdSubject: BehaviorSubject<String>,
        private val termDepositRepository: TermDepositService,
        private val newToBankRepository: NtbRepository,
        private val stringProvider: ResourceProvider
) : TermDepositStepViewModel(uiScheduler, analytics, stringProvider) {

    /**
     * enterTfnSelected is tri-state: null means no path chosen yet, true the TFN path, false the
     * exemption path. exemption holds an option's display text, not its id; submit maps it back by
     * text.
     */
    data class TaxDetailsModel(
            val enterTfnSelected: Boolean? = null,
            val tfn: String? = null,
            val tfnError: String? = null,
            val tfnAlreadyProvided: Boolean = false,
            val exemption: String? = null,
            val exemptionOptions: List<UiExemptionOption>? = null,
            val showLoadingError: Boolean = false,
            val patchingProgress: Boolean = false)

    data class UiExemptionOption(val id: String, val text: String)

    /**
     * Debounce window in milliseconds: a typed TFN is validated only after input has been quiet
     * for 500 ms.
     */
    private val TFN_RETURN_PERIOD = 500L

    private val state = MutableLiveData<TaxDetailsModel>()
    private var model: TaxDetailsModel =
            TaxDetailsModel()
    val taxDetailsModel get() = model
    private var exemptionOptions: List<UiExemptionOption> = emptyList()

    private var tfnInputSubject: BehaviorSubject<String> = BehaviorSubject.create()
    fun getState(): LiveData<TaxDetailsModel> = state

    /**
     * Checks run in the order digits, length, checksum, and the first failure writes its message
     * to tfnError. For example "12a45678" fails the digit check and "1234567" the length check; an
     * empty TFN passes the digit check (all over no characters is true) but fails length. A TFN
     * already on file skips every check.
     */
    private fun validateTfn(): Boolean {
        if (model.enterTfnSelected == true) {
            if (model.tfnAlreadyProvided) {
                return true
            }
            val tfn = model.tfn.orEmpty()
            if (!tfn.all { it.isDigit() }) {
                updateModel(model.copy(tfnError = stringProvider.getResourceString(R.string.td_tfn_error_numerical)))
                return false
            }
            if (tfn.length < 8) {
                updateModel(model.copy(tfnError = stringProvider.getResourceString(R.string.td_tfn_error_length)))
                return false
            }
            return if (TfnValidator.isValid(tfn)) {
                updateModel(model.copy(tfnError = null))
                true
            } else {
                updateModel(model.copy(tfnError = stringProvider.getResourceString(R.string.td_tfn_error_invalid)))
                false
            }

        }
        // Exemption path is valid only once an option is chosen, and tfnError is left untouched;
        // with no path chosen this is false.
        return model.enterTfnSelected == false && model.exemption != null
    }

    private fun loadUserReadiness() {
        EmptyCallbacks.onDismissed()
        val newToBankUserReadiness = newToBankRepository.getUserReadiness()
                .observeOn(uiScheduler)
                .subscribeOn(ioScheduler)

        // The options come from fixed codes with titles looked up per code; tfnProvided sets
        // tfnAlreadyProvided, which lets the TFN path pass validation and completeness with no
        // number typed.
        newToBankUserReadiness.subscribeSingle(analytics) { newToBankUserReadiness: NtbUserReadiness ->
            exemptionOptions = listOf(
                    "444444442",
                    "444444441")
                    .map { exemptionCode ->
                        UiExemptionOption(exemptionCode, stringProvider.getResourceString(getTaxExemptionTitleRes(exemptionCode)))
                    }

            updateModel(model.copy(
                    tfnAlreadyProvided = newToBankUserReadiness.tfnProvided,
                    exemptionOptions = exemptionOptions))
            EmptyCallbacks.onShown()
        }
    }

    fun start() {
        analytics.trackScreen("td_tfn_details_primary")
        updateModel(model)
        loadUserReadiness()

        // A non-empty TFN kept from earlier is validated at once rather than waiting for new
        // input.
        model.tfn?.let {
            if (it.isNotEmpty()) {
                validateTfn()
            }
        }

        tfnInputSubject
                .debounce(TFN_RETURN_PERIOD, TimeUnit.MILLISECONDS)
                .observeOn(uiScheduler)
                .subscribeObservable(analytics) {
                    // An emptied field is not validated, so clearing it shows no error; setTfn has
                    // already cleared tfnError.
                    if (it.isNotEmpty()) {
                        validateTfn()
                    }
                }
    }

    /**
     * forcedExemption skips validation; otherwise a failed validateTfn stops here with its error
     * shown. Nothing happens when applicationIdSubject holds no id.
     */
    fun submitTaxDetails(forcedExemption: Boolean) {
        if (!forcedExemption && !validateTfn()) return

        applicationIdSubject.getValue()?.let { applicationId ->
            EmptyCallbacks.onDismissed()
            showLoading()
            val updateApplication = termDepositRepository.updateApplication(applicationId, false)

            // Picks one of four saves: forced sets skipTaxDetails, a TFN on file sets
            // reuseExistingTfn, a typed TFN stores model.tfn, and an exemption stores the option
            // id; the other tax fields are cleared to null.
            val updateTaxDetails: (TDApplication) -> CompletableSource? = {
                when {

                    // Exemption is forced
                    forcedExemption -> {
                        termDepositRepository.saveApplication(it.copy(
                                tfn = null,
                                tfnExemptionReason = null,
                                reuseExistingTfn = null,
                                skipTaxDetails = true
                        ), true)
                    }

                    // TFN entered or already provided
                    model.enterTfnSelected == true -> {
                        if (model.tfnAlreadyProvided) {
                            termDepositRepository.saveApplication(it.copy(
                                    tfn = null,
                                    tfnExemptionReason = null,
                                    reuseExistingTfn = true,
                                    skipTaxDetails = null
                            ), true)
                        } else {
                            termDepositRepository.saveApplication(it.copy(
                                    tfn = model.tfn,
                                    tfnExemptionReason = null,
                                    reuseExistingTfn = null,
                                    skipTaxDetails = null
                            ), true)
                        }
                    }

                    // Exemption picked from the options; nothing is saved when none matches
                    else -> {
                        exemptionOptions.find { it.text == model.exemption }?.let { exemption ->
                            termDepositRepository.saveApplication(it.copy(
                                    tfn = null,
                                    tfnExemptionReason = exemption.id,
                                    reuseExistingTfn = null,
                                    skipTaxDetails = null
                            ), true)
                        }
                    }
                }
            }

            val completable = updateApplication
                    .flatMapCompletable(updateTaxDetails)
                    .observeOn(uiScheduler)
                    .subscribeOn(ioScheduler)

            // The retry resets loading and calls submitTaxDetails again with the same flag, so
            // validation reruns against the current model.
            completable.subscribeCompletable(analytics,
                onError = {
                    // Assume any error to be a generic error and allow a retry
                    showGenericErrorState {
                        clearErrorState()
                        hideLoading()
                        EmptyCallbacks.onShown()
                        submitTaxDetails(forcedExemption)
                    }
                },
                onComplete = {
                    hideLoading()
                    EmptyCallbacks.onShown()
                    cancelApplication()
                })
        }
    }

    /**
     * An unknown id stores null, which leaves the exemption path incomplete.
     */
    fun selectExemption(id: String) {
        updateModel(model.copy(
                exemption = exemptionOptions.find { it.id == id }?.text
        ))
        validateTfn()
    }

    fun setTfn(tfn: String) {
        // Clearing tfnError enables the button for any non-empty TFN until the debounced check
        // runs; typing "123" enables it briefly, then the length error disables it.
        updateModel(model.copy(tfn = tfn, tfnError = null))
        tfnInputSubject.onNext(tfn)
    }

    fun setEnterTfnSelected(isTfnProvided: Boolean) {
        updateModel(model.copy(enterTfnSelected = isTfnProvided))
    }

    fun updateModel(taxDetailsModel: TaxDetailsModel) {
        // TFN path is complete when a TFN is on file, or tfn is non-empty with no error; exemption
        // path when an exemption is chosen. E.g. enterTfnSelected=true, tfn="12", tfnError=null
        // gives true before validation has run.
        val isModelComplete = when (taxDetailsModel.enterTfnSelected) {

            // Enter details
            true -> if (taxDetailsModel.tfnAlreadyProvided) {
                true // Already provided
            } else {
                taxDetailsModel.tfn.isNullOrEmpty().not() && taxDetailsModel.tfnError == null // Not empty and no error
            }

            // Exemption
            false -> taxDetailsModel.exemption != null // Selected at least one

            // null -> not enter details and not exemption
            else -> false
        }

        primaryBtn.isEnabled = isModelComplete
        model = taxDetailsModel.copy()
        state.setValue(taxDetailsModel)
    }
}
