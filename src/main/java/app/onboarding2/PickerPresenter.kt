package app.onboarding2

import au.com.valrevan.mvp.Presenter
import au.com.valrevan.picker.model.SelectItem
import recover.view.PhoneVerificationView

/**
 * Base for picker screens. Subclasses handle next, opening the picker and item selection.
 */
abstract class PickerPresenter: Presenter<PhoneVerificationView>() {

    abstract fun onNextClicked()

    abstract fun onRegionPickerClicked()

    abstract fun onItemSelected(selectItem: SelectItem)
}
