package app.onboarding2

import au.com.valrevan.mvp.Presenter
import au.com.valrevan.picker.model.SelectItem
import recover.view.PhoneVerificationView

/**
 * Base for picker screens. Subclasses handle confirm, back and item selection.
 */
abstract class PickerPresenter: Presenter<PhoneVerificationView>() {

    abstract fun onConfirm()

    abstract fun onBack()

    abstract fun onItemSelected(selectItem: SelectItem)
}
