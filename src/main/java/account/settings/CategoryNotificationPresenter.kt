/*
 * Drives an amount-entry screen for one account and category. On attach it shows the content,
 * hides the keyboard, shows the amount as title and the account name as subtitle, then loads
 * categories from the notification repository. If the loaded list contains the category it shows a
 * change-info message naming it. Both toggle callbacks from the base build an
 * UpdateMinAmountRequest from the view's current input and return it through showState, so the
 * view decides what happens next.
 */
package account.settings

import analytics.AnalyticsTracker
import au.com.afg.mbankingsettings.R
import app.error.DefaultErrorHandler
import app.notification2.NotificationRepository
import security.view.AmountView

internal class CategoryNotificationPresenter(
    private val accountId: String,
    private val categoryId: String,
    private val accountName: String,
    private val amount: String,
    private val notificationRepository: NotificationRepository,
    private val errorHandler: DefaultErrorHandler,
    private val uiScheduler: io.reactivex.Scheduler,
    private val analytics: AnalyticsTracker
) : CategoryTogglePresenter() {

    override fun onAttach(view: AmountView) {
        super.onAttach(view)

        view.showContent()
        view.hideKeyboard()

        loadCategories()
    }

    private fun loadCategories() {
        view?.showProgressDialog(null)
        view?.showSubtitle(accountName)
        view?.showTitle(amount)

        notificationRepository.getCategories()
            .observeOn(uiScheduler)
            .doFinally { view?.hideProgressDialog() }
            .subscribe(analytics, onError = { t ->
                val getErrorMessage = errorHandler.getErrorMessage(t)
                view?.showSnackBarMessage(getErrorMessage)
            }) {
                view?.run {
                    // Nothing is shown when no category id matches categoryId.
                    val category = it.categories.firstOrNull { it.id == categoryId }
                    if (category != null) {
                        val message = getResourceString(R.string.category_setting_change_info, category.displayName)
                        showError(message)
                    }
                }
            }
    }

    override fun onDisableSelected() {
        // Disable maps to ApplyToAll and enable maps to ApplyToSelected.
        applyNotificationSetting(state = ApplyTo.ApplyToAll)
    }

    override fun onEnableSelected() {
        applyNotificationSetting(state = ApplyTo.ApplyToSelected)
    }

    private fun applyNotificationSetting(state: ApplyTo) {
        view?.run {
            showState(
                UpdateMinAmountRequest(
                    applyTo = state,
                    accountId = accountId,
                    categoryId = categoryId,
                    amount = getInputText()
                )
            )
        }
    }
}
