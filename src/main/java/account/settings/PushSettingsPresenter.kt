/*
 * Defines the contract for presenters of an ItemsView push settings screen. Subclasses handle the
 * push toggle, per-account toggles, saving a category amount, and incoming updated or selected
 * category settings.
 */
package account.settings

import au.com.valrevan.mvp.Presenter
import au.com.valrevan.repository.notification.model.CategoryNotificationSetting
import security.view.ItemsView

abstract class PushSettingsPresenter : Presenter<ItemsView>() {

    abstract fun onPushToggled(isEnabled: Boolean)

    abstract fun onSaveRequested(productId: String, categoryId: String, amount: String)

    abstract fun onCategorySettingUpdated(setting: CategoryNotificationSetting)

    abstract fun onSettingSelected(request: UpdateMinAmountRequest)

    abstract fun onToggleAccount(productId: String, isEnabled: Boolean)

}
