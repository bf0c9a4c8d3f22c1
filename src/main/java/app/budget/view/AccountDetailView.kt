/*
 * Declares the calls a presenter can make on an account detail screen: titles, warnings, errors,
 * info, progress and toasts, plus reading the selected id.
 */
package app.budget.view

import au.com.valrevan.mvp.MvpView

interface AccountDetailView :MvpView {

    fun showValidationError(message: String)

    fun showEmptyState()

    fun showRetry()

    fun showTitle(title: String)

    fun showSubtitle(subtitle: String)

    fun showWarning(warning: String)

    fun showErrorCode(messageId: Int)

    fun showInfo(message: String)

    fun getSelectedId(): String?

    fun showToast(message: String)

    fun showProgressDialog()
}
