/*
 * Callbacks from a category row: a changed setting, or a request to edit its amount.
 */
package notificationsettings

import au.com.valrevan.repository.notification.model.CategoryNotificationSetting

interface CategoryNotificationSettingListener {

    fun onCategorySettingChanged(categorySetting: CategoryNotificationSetting)

    fun onCategoryEdit(accountId: String, categoryId: String, amount: String)
}
