package app.ui.contract

import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.accounts.model.Account

/**
 * Account number, details and list state all pass through this contract.
 */
interface AccountView : MvpView {

    /**
     * Provides the view with an account number.
     */
    fun showAccountNumber(newAccountNumber: String)

    fun refreshAccounts()

    fun closeAccount()

    /**
     * Updates the view with the given account.
     */
    fun updateAccount(account: Account)

    /**
     * Loading, empty and cleared are separate calls, so the view decides how those list states
     * combine.
     */
    fun showAccountLoading()

    fun showAccountEmpty()

    fun clearAccountList()

    /**
     * Informs the view that the current account details should be hidden.
     */
    fun hideAccountDetails()

    /**
     * Instructs the view to show details for a specific account.
     */
    fun showAccountDetails(account: Account)

    /**
     * Allows the presenter to ask the view whether an account is selected.
     */
    fun isAccountSelected(): Boolean

    /**
     * Declared non-null, so an implementation must return a String even when no account is set.
     */
    fun getAccountNumber(): String

    /**
     * Takes ready text, whereas showErrorResource takes a string resource ID.
     */
    fun showAccountError(message: String)

    /**
     * Allows the presenter to show specific error UI
     */
    fun showErrorResource(resourceId: Int)

    /**
     * Shows a progress dialog for account searching
     */
    fun showProgressDialog()

    /**
     * Hides an existing progress dialog
     */
    fun hideProgressDialog()

    /**
     * Allows the presenter to set this view's title resource
     */
    fun showTitleResource(titleResource: Int)

}
