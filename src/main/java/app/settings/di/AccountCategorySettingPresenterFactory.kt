/*
 * Creates the category notification presenter for one account and category. It combines the four
 * values fixed when the factory is constructed with the services passed to each createPresenter
 * call.
 */
package app.settings.di

import account.settings.CategoryNotificationPresenter
import account.settings.CategoryTogglePresenter
import analytics.AnalyticsTracker
import app.error.DefaultErrorHandler
import app.notification2.NotificationRepository
import io.reactivex.Scheduler

class AccountCategorySettingPresenterFactory(private val accountId: String,
                                             private val categoryId: String,
                                             private val accountName: String,
                                             private val amount: String) {

    fun createPresenter(notificationRepository: NotificationRepository,
                        errorHandler: DefaultErrorHandler,
                        uiScheduler: Scheduler,
                        analytics: AnalyticsTracker): CategoryTogglePresenter {
        // Returned as CategoryTogglePresenter; every presenter from one factory shares the same
        // account, category, name and amount strings.
        return CategoryNotificationPresenter(accountId,
                categoryId,
                accountName,
                amount,
                notificationRepository,
                errorHandler,
                uiScheduler,
                analytics)
    }
}
