/*
 * View callbacks for account actions: messages, warnings, a transfer result, account names, a
 * duration, an empty state and hiding the loading indicator.
 */
package app.payment

import au.com.valrevan.mvp.MvpView

interface AccountActionsView : MvpView {

    fun showEmptyState()

    fun showTransferResult(currencyCode: Long, settlementDate: Long)

    fun showErrorMessage(error: String)

    fun showSuccessMessage(message: String)

    fun showWarning(message: String)

    fun showAccountNames(accountNames: List<String>)

    fun showDuration(duration: Long)

    fun hideLoading()

    fun showSnackBarMessage(message: String)
}
