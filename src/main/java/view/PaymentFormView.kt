/*
 * View contract that a presenter drives for the payment form. It covers switching between the
 * details, summary and confirmation fragments, showing errors, messages and login prompts,
 * clearing the form and going home. isEditable and getContext let the presenter query the view
 * instead of only issuing commands to it.
 */
package view

import android.content.Context
import au.com.valrevan.mvp.MvpView

interface PaymentFormView : MvpView {

    fun onLocationAllowed()

    fun refreshView()

    fun showAccountName(name: String)

    fun showEmptyState()

    fun isEditable(): Boolean

    fun showConfirmationFragment()

    fun showNoPinEntry()

    fun hideKeyboard()

    fun showSummaryFragment()

    fun showDetailsFragment()

    fun getContext(): Context

    fun showSignInAsSomeoneElse()

    fun showClientError()

    fun showChangePasswordError(message: String)

    fun showError(errorMessage: String)

    fun clearForm()

    fun showBiometricLogin()

    fun onReady()

    fun showMessage(message: String)

    fun navigateToHome()

}
