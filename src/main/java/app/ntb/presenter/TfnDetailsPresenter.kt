/*
 * Drives a tax file number screen. It loads screen texts and any saved tax details through the
 * resource provider and keeps everything shown in one serializable PresenterState. Every change
 * goes through updateUI, which builds a fresh TfnView.UiState and sends it to the view. Typed
 * numbers pass through a debounced subject into validateTfn, which writes an error string back
 * into state. Only the first successful options load triggers reloadTfnDetails, which picks the
 * initial selection. Pressing next patches the stored details, and the progress flag is cleared in
 * doFinally.
 */
package app.ntb.presenter

import android.os.Bundle
import au.com.afg.ntb.R
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider
import analytics.AnalyticsTracker
import app.analytics5.AnalyticsEvents
import app.reactive.zipToPairs
import app.tax.TfnView
import app.tax.TfnView.UiExemptionOption
import app.tax.getTaxExemptionStringRes
import app.util.TfnValidator
import io.reactivex.Completable
import io.reactivex.Scheduler
import reactive.subject.BehaviorSubject
import extensions.isTrueString
import java.io.Serializable
import java.util.concurrent.TimeUnit

abstract class TfnDetailsPresenter(
    private val uiScheduler: Scheduler,
    private val analytics: AnalyticsTracker,
    private val applicationResourceProvider: ApplicationResourceProvider
) : ApplicationFlowPresenter() {
    /**
     * Immutable snapshot of the screen; changes are made with copy, and Serializable lets
     * saveInstanceState put the whole object in a Bundle.
     */
    data class PresenterState(
        val firstTimeLoaded: Boolean = false,
        val tfnOptionSelectedType: Int? = null,
        val tfn: String? = null,
        val tfnError: String? = null,
        val tfnAlreadyProvided: Boolean = false,
        val exemption: String? = null,
        val showLoadingError: Boolean = false,
        val patchingProgress: Boolean = false
    ) : Serializable {

        /**
         * True only for the three option constants; null or any other value gives false.
         */
        val hasTfnOptionSelected: Boolean get() = (tfnOptionSelectedType in listOf(TFN_SELECTION, TFN_EXEMPTION_SELECTION, ABN_SELECTED))
    }

    /**
     * Replaced, never mutated; loadExemptionOptions and restoreInstanceState assign it directly
     * without rendering.
     */
    protected var state = PresenterState()

    /** tax exemption options offered to the user */
    private var tfnOptions: List<UiExemptionOption> = emptyList()

    /**
     * Carries each typed number so the debounce set up in onAttach can validate once input pauses.
     */
    private val tfnInputSubject = BehaviorSubject.create<String>()

    override fun onStart() {
        // Clears an earlier loading error before the load is retried.
        updateUI { copy(showLoadingError = false) }
        loadExemptionOptions()
    }

    override fun onStepChanged(step: Int) {
        // The step index is stored as the selected option, so steps line up with the constants 0,
        // 1 and 2.
        updateUI { copy(tfnOptionSelectedType = step) }
    }

    override fun onAttach(view: TfnView) {
        super.onAttach(view)

        // The lookup result is only passed to analytics, not kept.
        applicationResourceProvider.getLookupResult(view.stepInfo, FLOW_TYPE_TFN_DETAILS)
            .also { AnalyticsEvents.trackTransactionEvents(analytics, it) }
        updateUI()
        loadExemptionOptions()
        // A restored non-empty number is validated at once, because the debounce below only reacts
        // to new input.
        state.tfn?.let { tfn -> if (tfn.isNotEmpty()) validateTfn() }
        // validate the typed TFN once the input has settled
        tfnInputSubject
            .debounce(1000, TimeUnit.MILLISECONDS)
            .observeOn(uiScheduler)
            .subscribe(analytics, onNext = { tfn ->
                if (tfn.isNotEmpty()) {
                    // With a 1000 ms debounce, typing "123" then "1234" within a second validates
                    // only once; validateTfn reads state.tfn, not the emitted value.
                    validateTfn()
                }
            })
    }

    override fun onProductSelected(tfn: String) {
        // Clearing the error means next is enabled under TFN_SELECTION until the debounced
        // validation runs.
        updateUI { copy(tfn = tfn, tfnError = null) }
        tfnInputSubject.onNext(tfn)
    }

    override fun onApplicationTypeChanged(id: String) {
        updateUI { copy(exemption = id) }
        // Only TFN_SELECTION changes state during validation; other selections just return a
        // result.
        validateTfn()
    }

    protected fun updateUI(change: (PresenterState.() -> PresenterState)? = null) {
        // A null change re-renders the current state unchanged.
        state = change?.invoke(state) ?: state
        // For example, with TFN_EXEMPTION_SELECTION and no exemption chosen, next stays disabled;
        // an unknown or null selection always disables it.
        val nextEnabled = when (state.tfnOptionSelectedType) {
            TFN_SELECTION -> state.tfnError == null
            TFN_EXEMPTION_SELECTION -> state.exemption != null
            ABN_SELECTED -> state.hasTfnOptionSelected
            else -> false
        }

        // When no view is attached, state still updates and nothing renders.
        view?.render(
            TfnView.UiState(
                tfnOptionSelectedType = state.tfnOptionSelectedType,
                nextEnabled = nextEnabled,
                canEnterTfn = !state.tfnAlreadyProvided,
                tfn = state.tfn,
                tfnError = state.tfnError,
                exemption = tfnOptions.find { it.id == state.exemption }?.text,
                exemptionOptions = tfnOptions,
                showProgress = !state.firstTimeLoaded || state.patchingProgress,
                showLoadingError = state.showLoadingError
            )
        )
    }


    private fun loadExemptionOptions() {
        // Without a view there is no stepInfo, so nothing is loaded.
        val view = this.view ?: return

        // On success, flags are read from the text map and options are rebuilt with view-resolved
        // labels. Then reloadTfnDetails runs if this is the first load; otherwise the UI
        // re-renders. Any error shows the loading error.
        applicationResourceProvider.getTexts(view.stepInfo)
            .observeOn(uiScheduler)
            .subscribe(analytics, onSuccess = { screenText ->
                val underSixteen = screenText[KEY_TEXT_TFN_EXEMPTION_UNDER_16_YEARS_OLD].isTrueString()
                val tfnAlreadyProvided = screenText[KEY_TEXT_TFN_ALREADY_PROVIDED].isTrueString()

                state = state.copy(tfnAlreadyProvided = tfnAlreadyProvided)

                tfnOptions = listOf(
                    TFN_TAX_EXEMPTION_REASON_FT,
                    TFN_TAX_EXEMPTION_REASON_PT
                ).let {
                    // The under-16 option is appended only when its text flag is true, giving
                    // three options instead of two.
                    if (underSixteen) it + TFN_TAX_EXEMPTION_REASON_UN
                    else it
                }.map { UiExemptionOption(it, view.getResourceString(getTaxExemptionStringRes(it))) }

                if (!state.firstTimeLoaded) reloadTfnDetails() else updateUI()
            }, onError = { showLoadError() })

    }

    private fun reloadTfnDetails() {
        val view = this.view ?: return

        // Details and texts are zipped, so both must succeed before anything is selected.
        applicationResourceProvider.getTfnDetails(view.stepInfo)
            .zipToPairs(applicationResourceProvider.getTexts(view.stepInfo))
            .observeOn(uiScheduler)
            .subscribe(onSuccess = { (tfnDetails, textResources) ->

                updateUI {
                    // An exemption reason wins. Otherwise TFN is chosen when a number exists or
                    // the default flag is set, then ABN. If a number was already provided and
                    // reuse is not true, nothing is selected.
                    val selectedType = when {
                        tfnDetails.tfnExemptionReason != null -> TFN_EXEMPTION_SELECTION
                        tfnAlreadyProvided.not() || tfnDetails.reuseExistingTfn == true -> when {
                            tfnDetails.tfn != null || textResources[KEY_TEXT_SET_DEFAULT_TFN_SELECTED].isTrueString() -> TFN_SELECTION
                            tfnDetails.applyAbn == true -> ABN_SELECTED
                            else -> null
                        }
                        else -> null
                    }

                    // This is the only place firstTimeLoaded becomes true, so later option loads
                    // skip this reload.
                    copy(
                        firstTimeLoaded = true,
                        tfnOptionSelectedType = selectedType,
                        tfn = tfnDetails.tfn,
                        exemption = tfnDetails.tfnExemptionReason
                    )
                }
            }, onError = { showLoadError() })
    }

    private fun showLoadError() {
        // The error is tracked before the error state renders.
        with(AnalyticsEvents) { analytics.trackError(applicationResourceProvider) }
        updateUI { copy(showLoadingError = true) }
    }

    /**
     * Returns whether the current selection may proceed; for TFN_SELECTION it also stores the
     * error message.
     */
    protected fun validateTfn(): Boolean {
        return when (state.tfnOptionSelectedType) {
            TFN_SELECTION -> {
                // An already provided number cannot be edited, because canEnterTfn is false, so it
                // is not checked.
                if (state.tfnAlreadyProvided) return true
                val tfn = state.tfn.orEmpty()
                view?.let { view ->
                    val error = when {
                        // Checks run in order: "12a" fails as non-numeric, "1234567" fails on
                        // length, and eight or more digits go to TfnValidator. An empty string
                        // passes the digit check but fails on length.
                        !tfn.all { it.isDigit() } -> view.getResourceString(R.string.ntb_tfn_error_numerical)
                        tfn.length < TFN_MIN_LENGTH -> view.getResourceString(R.string.ntb_tfn_error_length)
                        !TfnValidator.isValid(tfn) -> view.getResourceString(R.string.ntb_tfn_error_invalid)
                        else -> null
                    }
                    updateUI { copy(tfnError = error) }
                    // Without a view, no error is stored and the result is false.
                    error == null
                } ?: false
            }
            TFN_EXEMPTION_SELECTION -> state.exemption != null
            ABN_SELECTED -> true
            else -> false
        }
    }

    /**
     * Runs the update on the UI scheduler and then fetches the step state. Errors show the loading
     * error, and the progress flag clears either way.
     */
    fun Completable.patchTfn() {
        val view = view
        observeOn(uiScheduler)
            .andThen(view?.getStepState())
            .doFinally { updateUI { copy(patchingProgress = false) } }
            .subscribe(analytics, onError = { showLoadError() })
    }

    override fun onNextClick() {
        AnalyticsEvents.trackEvent(analytics = analytics, applicationResourceProvider = applicationResourceProvider, eventName = KEY_TEXT_TFN_SKIPPED, stepHolder = view)
        // Progress shows until patchTfn's doFinally clears it.
        updateUI { copy(patchingProgress = true) }
        view?.let { view ->
            applicationResourceProvider.updateTfnDetails(view.stepInfo) {
                it.copy(null, null, null, true)
            }.patchTfn()
        }
    }

    override fun saveInstanceState(outState: Bundle) {
        super.saveInstanceState(outState)
        outState.putSerializable(KEY_SAVE_STATE, state)
    }

    /**
     * State is replaced only if the bundle holds a PresenterState; otherwise the current state
     * stays.
     */
    override fun restoreInstanceState(savedInstanceState: Bundle?) {
        super.restoreInstanceState(savedInstanceState)

        (savedInstanceState?.getSerializable(KEY_SAVE_STATE) as? PresenterState)?.let { savedState ->
            state = savedState
        }
    }

    companion object {
        /**
         * These values double as step indices passed to onStepChanged.
         */
        private const val TFN_SELECTION = 0
        private const val TFN_EXEMPTION_SELECTION = 1
        private const val ABN_SELECTED = 2

        private const val TFN_MIN_LENGTH = 8

        private const val TFN_TAX_EXEMPTION_REASON_FT = "444444442"
        private const val TFN_TAX_EXEMPTION_REASON_PT = "444444441"
        private const val TFN_TAX_EXEMPTION_REASON_UN = "333333333"

        /**
         * These are keys into the screen text map; their values are read with isTrueString.
         */
        private const val KEY_TEXT_TFN_EXEMPTION_UNDER_16_YEARS_OLD = "text_key_show_tfn_exemption_under_16_years_old"
        private const val KEY_TEXT_TFN_ALREADY_PROVIDED = "text_key_tfn_already_provided"
        private const val KEY_TEXT_SET_DEFAULT_TFN_SELECTED = "text_key_set_default_tfn_selected"
        private const val KEY_TEXT_TFN_SKIPPED = "tax_details_skipped"
        private const val FLOW_TYPE_TFN_DETAILS = "tfn_details"
        private const val KEY_SAVE_STATE = "saved_state"
    }
}
