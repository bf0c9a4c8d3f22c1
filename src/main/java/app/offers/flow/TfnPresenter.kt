/*
 * Drives the TFN step of the offer flow by keeping one UiState in a BehaviorSubject. Each handler
 * either replaces that state through updateUiState or hands a result to the view through
 * submitTfn. The subscription made in watchUiState renders every emitted state through updateUi.
 * onAttach builds the first state from TfnProperties unless one already exists, for example one
 * restored from the Bundle under the "data_input" key that saveInstanceState writes. The state is
 * in one of three modes: landing (the TFN form), loading, or completed.
 */
package app.offers.flow

import analytics.AnalyticsTracker
import android.os.Bundle
import app.offers.TfnView
import app.reactive.requireValue
import app.util.TfnValidator
import au.com.afg.offers.R
import au.com.valrevan.repository.offers.model.OfferData
import au.com.valrevan.repository.offers.model.TfnProperties
import io.reactivex.Scheduler
import reactive.subject.BehaviorSubject
import java.io.Serializable

class TfnPresenter(
        analytics: AnalyticsTracker,
        scheduler: Scheduler,
        // Parameters for the TFN step
        private val tfnProperties: TfnProperties
) : AccountService() {

    // Ui state
    private val uiStateSubject: BehaviorSubject<UiState> = BehaviorSubject.create()

    /**
     * Keeps the title and switches to LoadingMode, which updateUi renders by hiding the TFN form.
     */
    override fun onExceptionClick() {
        updateUiState {
            it.copy(
                    viewMode = ViewMode.LoadingMode
            )
        }
    }

    /**
     * Acts according to the current mode. Landing submits the typed TFN when the edit field is
     * visible and the TFN passes validation, or null when editing is off. Loading opens the offer
     * terms. Completed submits TfnUserInput(true).
     */
    override fun onActionClick() {
        uiStateSubject.requireValue().viewMode.apply {
            // Landing mode
            if (this is ViewMode.LandingMode) {
                if (isEditTfnVisible) {
                    // On failure nothing is submitted, because validateTfn has already put the
                    // error into the landing state.
                    if (validateTfn()) {
                        view?.also { it.submitTfn(OfferData.TfnUserInput(false, it.getTfnNumber())) }
                    }
                } else {
                    view?.submitTfn(null)
                }
            }

            // Loading mode
            else if (this == ViewMode.LoadingMode) {
                view?.showOfferTerms()
            }

            // Completed mode (TFN input is completed)
            else if (this == ViewMode.CompletedMode) {
                view?.submitTfn(OfferData.TfnUserInput(true))
            }
        }
    }

    /**
     * Moves to CompletedMode and sets the title to tfn_title. Nothing changes when no view is
     * attached, because the string comes from the view.
     */
    override fun onNoDetailsClick() {
        view?.also { view ->
            updateUiState {
                it.copy(
                        title = view.getResourceString(R.string.tfn_title),
                        viewMode = ViewMode.CompletedMode
                )
            }
        }
    }

    override fun onUseExistingClick() {
        view?.submitTfn(null)
    }

    /**
     * Submits with no TFN number, passing the chosen position as the third TfnUserInput argument.
     */
    override fun onReasonSelected(position: Int) {
        view?.submitTfn(OfferData.TfnUserInput(false, null, position))
    }

    override fun onTfnChanged(text: String) {
        // Only LandingMode has an error field, so in other modes the state is left as it is. The
        // submit button is still enabled in every mode.
        uiStateSubject.requireValue().viewMode.also { mode ->
            if (mode is ViewMode.LandingMode) {
                updateUiState {
                    it.copy(
                            viewMode = mode.copy(
                                    // Clear error after text change by user
                                    tfnError = ""
                            )
                    )
                }
            }
        }

        view?.setSubmitEnabled(true)
    }

    /**
     * Runs on each attach. The state is built only once, but watchUiState subscribes again on
     * every attach and adds that subscription to the composite.
     */
    override fun onAttach(view: TfnView) {
        super.onAttach(view)
        // An existing state, restored or kept from an earlier attach, is never overwritten here.
        if (!uiStateSubject.hasValue()) {

            // Initial state of the page

            val subtitle = if (tfnProperties.isEditEnabled) {
                if (tfnProperties.isSingle) view.getResourceString(R.string.tfn_subtitle_not_provided)
                else view.getResourceString(R.string.tfn_subtitle_not_provided_joint)
            } else {
                view.getResourceString(R.string.tfn_subtitle_provided)
            }

            var title: String
            var exemptionBtnText: String
            var providedTfnMessage: String
            var noDetailsBtnText: String
            // Single holders get the single strings and joint holders the _joint strings. The
            // use-existing label is set on the view directly rather than kept in UiState, so it is
            // shown only when the state is first built.
            if (tfnProperties.isSingle) {
                title = view.getResourceString(R.string.tfn_title)
                exemptionBtnText = view.getResourceString(R.string.tfn_btn_exemption_single)
                providedTfnMessage = view.getResourceString(R.string.tfn_provided_description_single)
                noDetailsBtnText = view.getResourceString(R.string.tfn_btn_no_details)
                view.showLabel(view.getResourceString(R.string.tfn_btn_use_existing_details))
            } else {
                title = view.getResourceString(R.string.tfn_title_joint)
                exemptionBtnText = view.getResourceString(R.string.tfn_btn_exemption_joint)
                providedTfnMessage = view.getResourceString(R.string.tfn_provided_description_joint)
                noDetailsBtnText = view.getResourceString(R.string.tfn_btn_no_details_joint)
                view.showLabel(view.getResourceString(R.string.tfn_btn_use_existing_details_joint))
            }

            // The arguments are positional. The four flags fill isNoDetailsBtnVisible,
            // isEditTfnVisible, isUseExistingBtnVisible and isUseProvidedSelected in that order,
            // noDetailsBtnText fills taxExemptionMessage, and tfnError starts as null.
            uiStateSubject.onNext(
                    UiState(
                            title,
                            ViewMode.LandingMode(
                                    subtitle,
                                    exemptionBtnText,
                                    providedTfnMessage,
                                    tfnProperties.isNoTfnDetailsEnabled,
                                    tfnProperties.isEditEnabled,
                                    tfnProperties.isUseExistingDetailsEnabled,
                                    tfnProperties.useProvidedSelected,
                                    noDetailsBtnText
                            )
                    )
            )
        }

        // Init ui state watcher
        watchUiState()
    }

    override fun onBackPressed() {
        // Calls the view's validateTfn, not the private check in this class.
        view?.validateTfn()
    }

    override fun restoreInstanceState(bundle: Bundle?) {
        super.restoreInstanceState(bundle)

        // A null bundle, or a stored value that is not a UiState, leaves the subject untouched, so
        // onAttach can still build the initial state.
        bundle?.getSerializable("data_input")
                .let { it as? UiState }
                ?.also { uiState ->
                    uiStateSubject.onNext(uiState)
                }
    }

    override fun saveInstanceState(outState: Bundle) {
        super.saveInstanceState(outState)
        // Uses the same key that restoreInstanceState reads. It reads with getValue rather than
        // requireValue, unlike the other reads in this class.
        outState.putSerializable("data_input", uiStateSubject.getValue())
    }

    //region private fun

    /**
     * Check if user typed TFN is of valid format.
     * true -> if TFN is valid
     * false -> if TFN is not of valid format. Set TFN error view
     */
    private fun validateTfn(): Boolean {
        view?.also { view ->
            val tfn = view.getTfnNumber().orEmpty()

            // Worked cases: a null number becomes "" through orEmpty and fails with
            // tfn_error_min_length, as do 7 characters. Exactly 8 characters pass without calling
            // TfnValidator. Nine or more pass only if TfnValidator accepts them.
            when {
                tfn.length < 8 -> {
                    showTfnError(view.getResourceString(R.string.tfn_error_min_length))
                    return false
                }
                tfn.length == 8 -> {
                    return true
                }
                else -> {
                    // Any longer input must also pass TfnValidator.
                    return if (!TfnValidator.isValid(tfn)) {
                        showTfnError(view.getResourceString(R.string.tfn_error_invalid))
                        false
                    } else {
                        true
                    }
                }
            }
        }
        // Reached only when no view is attached, in which case the check passes.
        return true
    }

    /**
     * Sets the given TFN error on the landing mode.
     */
    private fun showTfnError(error: String) {
        // Outside LandingMode there is no field to hold the error, so the error is dropped.
        val mode = uiStateSubject.requireValue().viewMode
        if (mode is ViewMode.LandingMode) {
            updateUiState { it.copy(viewMode = mode.copy(tfnError = error)) }
        }
    }

    /**
     * Every emission, including each one from updateUiState, is rendered through updateUi.
     */
    private fun watchUiState() {
        (uiStateSubject.subscribe { uiState ->
            // Update view on uiState change
            updateUi(uiState)
        }).addToComposite()
    }

    /**
     * Passes the title to showTermsError on every render, then renders according to the mode. With
     * no view attached, the state is not rendered at all.
     */
    private fun updateUi(uiState: UiState) {
        this.view?.also { view ->
            view.showTermsError(uiState.title)

            uiState.viewMode.also { mode ->

                // Landing mode
                if (mode is ViewMode.LandingMode) {
                    view.also {

                        // Show TFN form
                        it.showTfnSubmitted()

                        // The LandingMode fields map onto view calls as written: subtitle to
                        // setTfnNumber, exemptionBtnText to showNameError, the use-existing flag
                        // to setHelpVisible, and the no-details flag to setLoadingVisible.
                        it.setTfnNumber(mode.subtitle)

                        it.setFieldsEnabled(mode.isEditTfnVisible, mode.isUseProvidedSelected)
                        it.showNameError(mode.exemptionBtnText)
                        it.setHelpVisible(mode.isUseExistingBtnVisible)
                        it.showTfnHint(mode.providedTfnMessage)
                        // A null tfnError is shown as an empty warning, the same as the "" that
                        // onTfnChanged sets.
                        it.setWarning(mode.tfnError ?: "")
                        it.setLoadingVisible(mode.isNoDetailsBtnVisible)
                        // The next call shows the dialog only when exactly one of the use-existing
                        // and no-details flags is true. For example, true and false gives visible,
                        // while both true or both false gives hidden.
                        it.showTfnMessage(mode.taxExemptionMessage)
                        // Show dialog
                        it.setDialogVisible(mode.isUseExistingBtnVisible != mode.isNoDetailsBtnVisible)
                    }
                }

                // Loading mode
                else if (mode == ViewMode.LoadingMode) {
                    view.hideTfnForm()
                }

                // Completed mode
                else if (mode == ViewMode.CompletedMode) {
                    // Clear old tfn value
                    view.clearTfnInput()

                    view.setSubmitEnabled(true)
                }
            }
        }
    }

    //endregion

    //region private fun update ui state

    private fun updateUiState(updater: (UiState) -> UiState) {
        // A read-modify-write on the current state. Each call emits a new state for the watcher to
        // render, and it needs a state to exist already.
        uiStateSubject.onNext(updater(uiStateSubject.requireValue()))
    }

    //endregion

    //region UiState

    data class UiState(val title: String, val viewMode: ViewMode) : Serializable {
        /**
         * UiState and ViewMode implement Serializable so that saveInstanceState can store the
         * whole state with putSerializable and restoreInstanceState can read it back.
         */
        override fun toString(): String {
            return "UiState(title=$title, viewMode=$viewMode)"
        }
    }

    /**
     * ViewModes for Tfn page
     */
    sealed class ViewMode : Serializable {

        /**
         * Entered from onNoDetailsClick. In this mode the action button submits
         * TfnUserInput(true).
         */
        object CompletedMode : ViewMode()

        /**
         * The only mode that carries data: the texts and flags from onAttach, plus tfnError, which
         * is null or "" when no error is shown.
         */
        data class LandingMode(val subtitle: String,
                               val exemptionBtnText: String,
                               val providedTfnMessage: String,
                               val isNoDetailsBtnVisible: Boolean,
                               val isEditTfnVisible: Boolean,
                               val isUseExistingBtnVisible: Boolean,
                               val isUseProvidedSelected: Boolean,
                               val taxExemptionMessage: String,
                               val tfnError: String? = null) : ViewMode() {
            override fun toString(): String {
                return "Landing(subtitle=$subtitle, exemptionBtnText=$exemptionBtnText, providedTfnMessage=$providedTfnMessage, noDetailsBtnVisible=$isNoDetailsBtnVisible, editTfnVisible=$isEditTfnVisible, useExisingBtnVisible=$isUseExistingBtnVisible, useProvidedSelected=$isUseProvidedSelected, taxExemptionMessage=$taxExemptionMessage, tfnError=$tfnError)"
            }
        }

        /**
         * Entered from onExceptionClick. In this mode the action button opens the offer terms.
         */
        object LoadingMode : ViewMode()

    }

    //endregion

    companion object
}
