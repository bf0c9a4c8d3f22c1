package view

import android.content.Context
import au.com.valrevan.mvp.MvpView

/**
 * View contract for the payment form screen.
 */
interface PaymentFormView : MvpView {

    fun onLocationAllowed()

    fun refreshView()

    fun showAccountName(name: String)

    fun showEmptyState()

    /**
     * The presenter asks the view whether the form can be edited, rather than tracking this
     * itself.
     */
    fun isEditable(): Boolean

    fun showConfirmation()

    fun showRetry()

    fun hideKeyboard()

    fun showSummary()

    fun showDetails()

    fun getContext(): Context

    fun showDatePicker()

    fun showTimePicker()

    fun setAmount(amount: String)

    fun showTitle(title: String)

    fun clearForm()

    fun showCancel()

    fun onReady()

    fun showMessage(message: String)

    fun navigateToHome()

}
