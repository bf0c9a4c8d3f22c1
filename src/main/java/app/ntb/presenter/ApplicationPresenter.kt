package app.ntb.presenter

import app.tax.TaxResidencyView
import au.com.valrevan.mvp.Presenter

/**
 * Every handler is abstract, so each subclass defines the whole TaxResidencyView interaction,
 * including how onTinEntered uses the tin alongside the country id.
 */
abstract class ApplicationPresenter : Presenter<TaxResidencyView>() {

    /**
     * Constant order sets each ordinal, so add new states at the end to keep existing ordinals.
     */
    enum class ErrorState {
        ERROR_STATE_NONE,
        ERROR_STATE_UNKNOWN,
        ERROR_STATE_APPLICATION_CANCELLED,
        ERROR_STATE_APPLICATION_DECLINED,
        ERROR_STATE_APPLICATION_EXPIRED
    }

    abstract fun onReload()
    abstract fun onClickNext()
    abstract fun onCountryToDeleteSelected(countryId: String)
    abstract fun onRetry()
    abstract fun onHideAddCountry()
    abstract fun onDismissDialog()
    abstract fun onConfirmDelete()
    abstract fun onCountrySelected(selectionId: String, countryId: String)
    abstract fun onTinEntered(countryId: String, tin: String)
    abstract fun onEnterTinToggled(countryId: String, enterTinSelected: Boolean)
    abstract fun onAddCountry()
}
