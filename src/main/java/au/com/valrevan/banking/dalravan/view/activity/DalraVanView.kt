/*
 * Declares what a DalraVan screen must do for its presenter: show dialogs, close, hide loading and
 * render one complete UiState snapshot.
 */
package au.com.valrevan.banking.dalravan.view.activity

import au.com.valrevan.mvp.MvpView
import au.com.valrevan.utils.StringEditItem
import au.com.valrevan.widget.ToastHelper
import app.dalravan.DalraVanPresenter

interface DalraVanView : MvpView {

    fun showDialog(message: String, type: ToastHelper.ToastType)
    fun close()
    fun showState(uiState: UiState)
    fun hideLoading()

    /**
     * Each showState call passes a whole snapshot. The five text fields may be null, and
     * errorState uses the presenter's own ErrorState type.
     */
    data class UiState(
        val name: StringEditItem?,
        val birthDate: StringEditItem?,
        val mobileNumber: StringEditItem?,
        val address: StringEditItem?,
        val occupation: StringEditItem?,
        val isConsent: Boolean,
        val errorState: DalraVanPresenter.ErrorState,
        val isProgressBarVisible: Boolean
    )
}
