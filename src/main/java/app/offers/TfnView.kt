/*
 * Lists the calls a tax file number form accepts: hint, label, message and error texts, enabled
 * and loading states, a dialog and help toggle, submission, and reading the entered number back.
 */
package app.offers

import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.offers.model.OfferData

/**
 * Interface for TfnView, a list of actions that can be invoked on the view
 */
interface TfnView : MvpView {
    fun showTfnHint(tfnNumberHint: String)
    fun clearTfnInput()
    fun validateTfn()
    /**
     * The input is nullable, so submit must handle having none.
     */
    fun submitTfn(tfnUserInput: OfferData.TfnUserInput?)
    fun showTfnMessage(tfnMessage: String)
    /**
     * Name and number fields are enabled separately.
     */
    fun setFieldsEnabled(isNameEnabled: Boolean, isNumberEnabled: Boolean)
    fun setSubmitEnabled(isEnabled: Boolean)
    fun showNameError(nameError: String)
    fun showTermsError(termsError: String)
    fun showLabel(label: String)
    fun hideTfnForm()
    fun showOfferTerms()
    fun setLoadingVisible(isLoading: Boolean)
    fun showTfnSubmitted()
    fun setTfnNumber(tfnNumber: String)
    fun setDialogVisible(isDialogVisible: Boolean)
    /**
     * Can return null, so callers must handle a missing number.
     */
    fun getTfnNumber(): String?
    fun setHelpVisible(helpVisible: Boolean)
    /**
     * Accepts a null warning.
     */
    fun setWarning(warningContent: String?)
}
