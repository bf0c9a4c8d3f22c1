/*
 * Declares the TFN entry screen contract, which is redrawn from one UiState holding the chosen
 * option type, the TFN input and its error, and the exemption choices.
 */
package app.tax

import accountopening.OnboardingView
import au.com.valrevan.mvp.MvpView

interface TfnView: OnboardingView, MvpView {
    fun render(state:UiState)
    /**
     * tfnOptionSelectedType is nullable, so no option chosen is a valid state.
     */
    data class UiState(
        val tfnOptionSelectedType:Int?,
        val nextEnabled: Boolean,
        val canEnterTfn : Boolean,
        val tfn:String?,
        val tfnError:String?,
        val exemption:String?,
        val exemptionOptions: List<UiExemptionOption>,

        val showProgress: Boolean,
        val showLoadingError: Boolean
    )
    /**
     * This type is separate from the UiExemptionOption in TaxResidencyView, although both have the
     * same shape.
     */
    data class UiExemptionOption(val id:String, val text:String)
}
